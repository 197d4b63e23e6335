/*
 * Pairs a fixed SlotKind header and count with a label that can be set later.
 */
package unnamed;

public final class CacheSlot {
    public final int count;
    public String label;
    public final SlotKind header;

    public CacheSlot(SlotKind slotKind, int count) {
        this.header = slotKind;
        this.count = count;
    }
}
