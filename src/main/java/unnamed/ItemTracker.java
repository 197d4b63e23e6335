/*
 * Two mutable references: the item that is active now, and the handler its callbacks go to.
 */
package unnamed;

/** Knows which item is active and the handler (targeting a ScrollHost) that its callbacks reach. */
public final class ItemTracker {
    public TrackedItem activeItem;
    public MessageActionHandler actionHandler;
}
