/*
 * Takes PrefetchRequests, whose execute builds an item at most once and not after cancel.
 */
package unnamed;

/** Runs prefetch requests when the UI thread has time. */
public interface PrefetchScheduler {
    void schedule(PrefetchRequest request);
}
