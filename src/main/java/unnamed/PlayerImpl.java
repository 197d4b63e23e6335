package unnamed;

/** A media player's implementation: the updates its listeners are told of. */
public final class PlayerImpl {
    public final PendingUpdates updates;

    public PlayerImpl(PendingUpdates updates) {
        this.updates = updates;
    }
}
