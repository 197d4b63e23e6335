/*
 * Holds the collector that the player's timeline changes are forwarded to.
 */
package unnamed;

/** Passes the player's timeline changes on to the event collector. */
public final class PlayerEventBridge {
    public final PlaybackEventCollector collector;

    public PlayerEventBridge(PlaybackEventCollector collector) {
        this.collector = collector;
    }
}
