/*
 * Holds an item's fixed position in its sequence, set once at construction.
 */
package unnamed;

/**
 * An item ordered by its position in a sequence.
 */
public final class OrderedItem {
    public final int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}
