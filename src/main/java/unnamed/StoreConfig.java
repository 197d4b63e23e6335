package unnamed;

/**
 * Settings of the event store: how old an event may grow before the clean-up drops it.
 */
public final class StoreConfig {
    public final long eventCleanUpAge;

    public StoreConfig(long eventCleanUpAge) {
        this.eventCleanUpAge = eventCleanUpAge;
    }
}
