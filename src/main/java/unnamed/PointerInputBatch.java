/*
 * Holds the list of per-pointer data for one input event, stored as passed.
 */
package unnamed;

import java.util.List;

/** The pointer data of one input event: a PointerEventData per pointer. */
public final class PointerInputBatch {
    public final List<PointerEventData> changes;

    public PointerInputBatch(List<PointerEventData> changes) {
        this.changes = changes;
    }
}
