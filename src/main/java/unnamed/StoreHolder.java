package unnamed;

/**
 * Holds the event store that a piece of store work runs on.
 */
public final class StoreHolder {
    public final MetricsStore store;

    public StoreHolder(MetricsStore store) {
        this.store = store;
    }
}
