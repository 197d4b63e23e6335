package unnamed;

/**
 * Settings of the event store: how old an event may grow before the clean-up drops it, and how many
 * events one upload loads.
 */
public final class StoreConfig {
    public final long eventCleanUpAge;
    // How many events one upload takes from the store at most.
    public int loadBatchSize = 200;

    public StoreConfig(long eventCleanUpAge) {
        this.eventCleanUpAge = eventCleanUpAge;
    }
}
