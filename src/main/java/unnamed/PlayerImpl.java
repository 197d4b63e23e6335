/*
 * Holds the pending listener updates and the current timeline, which stays null until assigned and
 * is read through getTimeline.
 */
package unnamed;

/** A media player's implementation: the updates its listeners are told of. */
public final class PlayerImpl implements PlayerHandle {
    public final PendingUpdates updates;
    /** The timeline of what the player plays. */
    public MediaTimeline timeline;

    public PlayerImpl(PendingUpdates updates) {
        this.updates = updates;
    }

    public MediaTimeline getTimeline() {
        return timeline;
    }
}
