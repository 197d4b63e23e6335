/*
 * Disposer carrying an int id; dispose returns without any effect whatever the id, and the two
 * private hooks are empty.
 */
package unnamed;

public final class IntDisposable implements Disposer {

    public final int id;

    public IntDisposable(int id) {
        this.id = id;
    }

    private void onPause() {
        // no-op
    }

    private void onStop() {
        // no-op
    }

    @Override
    public final void dispose() {
        switch (id) {
            case 0:
                break;
            default:
                break;
        }
    }
}
