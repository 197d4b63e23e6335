/*
 * Holds the bridge that received events are forwarded to.
 */
package unnamed;

/** Forwards period events from a media source to the owner's collector. */
public final class EventForwarder {
    public final PlayerEventBridge owner;

    public EventForwarder(PlayerEventBridge owner) {
        this.owner = owner;
    }
}
