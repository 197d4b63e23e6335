/*
 * Holds the new page position, fixed at construction.
 */
package unnamed;

/** A change of the current page position. */
public final class PositionEvent {
    public final int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
