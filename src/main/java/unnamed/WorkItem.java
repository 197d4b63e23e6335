package unnamed;

/**
 * Upload work on the event store: store is the store that the work reads and guards itself with,
 * processor schedules what it finds.
 */
public final class WorkItem {
    public final Object store;
    public final Object processor;

    public WorkItem(Object store, Object processor) {
        this.store = store;
        this.processor = processor;
    }
}
