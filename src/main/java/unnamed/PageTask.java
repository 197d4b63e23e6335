/*
 * Carries a page direction and previous value to a listener for later delivery.
 */
package unnamed;

/** Hands a page direction to a page listener; kind 0 is the only one built. */
public final class PageTask implements Runnable {
    public final int direction;
    public final PageListener listener;
    public final int previous;
    public final int kind;

    public PageTask(int direction, PageListener listener, int previous, int kind) {
        this.direction = direction;
        this.listener = listener;
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Delivers the values fixed at construction, so a task that runs late reports the state it
        // was made with.
        listener.onPage(direction, previous);
    }
}
