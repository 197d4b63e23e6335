/*
 * Pairs a prefetch request with its priority, both fixed at construction.
 */
package unnamed;

/** A queued prefetch request; priority 1 (urgent) runs before 0. */
public final class PendingPrefetch {
    public final int priority;
    public final PrefetchRequest request;

    public PendingPrefetch(int priority, PrefetchRequest request) {
        this.priority = priority;
        this.request = request;
    }
}
