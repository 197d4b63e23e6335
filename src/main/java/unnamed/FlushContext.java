/*
 * Pairs an untyped store with the ItemProcessor it hands work to; both are final and set only at
 * construction.
 */
package unnamed;

/** The event store and the scheduler that the store's pending work is handed to. */
public final class FlushContext {
    public final Object store;
    public final ItemProcessor processor;

    public FlushContext(Object store, ItemProcessor processor) {
        this.store = store;
        this.processor = processor;
    }
}
