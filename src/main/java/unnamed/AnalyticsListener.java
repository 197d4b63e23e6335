/*
 * Receives each batch of player events together with the player that raised them.
 */
package unnamed;

/**
 * Told of a player's events, a batch at a time.
 */
public interface AnalyticsListener {
    void onEvents(Player player, AnalyticsEvents events);
}
