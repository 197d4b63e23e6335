/*
 * Mutable scroll position with a dirty flag, and no behaviour of its own.
 */
package unnamed;

public final class ScrollState {
    public int scrollX;
    public int scrollY;
    public boolean dirty;
}
