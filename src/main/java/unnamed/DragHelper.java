/*
 * Called repeatedly, one step per call, until continueSettle returns false.
 */
package unnamed;

/** Moves a dragged view on to where it settles; true while it is still moving. */
public interface DragHelper {
    boolean continueSettle();
}
