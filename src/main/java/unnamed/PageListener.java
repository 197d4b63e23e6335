/*
 * Gets the direction of the current page and the previous value.
 */
package unnamed;

/** Told, on the main thread, which way the current page lies from its anchor. */
public interface PageListener {
    void onPage(int direction, int previous);
}
