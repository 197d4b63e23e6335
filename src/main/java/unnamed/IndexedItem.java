/*
 * Holds the GroupItem at an index of a group's items, cast on construction, together with an order
 * and a label.
 */
package unnamed;

public final class IndexedItem {
    public final GroupItem item;
    public final int order;
    public final String label;

    public IndexedItem(ItemGroup group, int index, int order, String label) {
        this.item = (GroupItem) group.items.get(index);
        this.order = order;
        this.label = label;
    }
}
