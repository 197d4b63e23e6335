/*
 * A single-method view contract: callers use refreshItems to have the view show its items again.
 */
package unnamed;

/** A view that shows a list's items. */
public interface ItemListView {
    void refreshItems();
}
