/*
 * Holds the tracker that decides whether this item is currently active.
 */
package unnamed;

/** An item whose callbacks count only while it is its tracker's active item. */
public final class TrackedItem {
    public final ItemTracker tracker;

    public TrackedItem(ItemTracker tracker) {
        this.tracker = tracker;
    }
}
