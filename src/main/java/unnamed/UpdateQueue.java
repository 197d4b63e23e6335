/*
 * Holds queued UpdateOps in a list, together with the OR of their cmd bits.
 */
package unnamed;

import java.util.ArrayList;

/** A list view's adapter changes that wait for its next layout. */
public final class UpdateQueue {
    public final ArrayList pendingUpdates = new ArrayList();
    /** The cmd bits of the queued changes, OR-ed together. */
    public int updateTypes;

    public boolean hasPendingUpdates() {
        return !pendingUpdates.isEmpty();
    }

    /**
     * Only builds the op and does not queue it. Callers must add it to pendingUpdates and update
     * updateTypes themselves.
     */
    public UpdateOp obtainOp(int cmd, Object payload, int positionStart, int itemCount) {
        return new UpdateOp(cmd, payload, positionStart, itemCount);
    }
}
