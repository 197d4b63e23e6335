/*
 * Owns one LookupMap of pending requests per tracker; the field is final, so locking on the
 * tracker always guards the same map.
 */
package unnamed;

/**
 * Keeps one request under way per key, so that callers asking for the same key share it; the
 * entry goes when its request ends. Callers lock on the tracker.
 */
public final class RequestTracker {
    public final LookupMap pendingRequests = new LookupMap();
}
