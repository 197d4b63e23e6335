/*
 * A cache value holder that can be read, cleared, and copied for a new node together with its
 * reference queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * Holds a cache entry's value: strongly, weakly or not at all.
 */
public interface CacheValueRef {
    Object get();

    CacheEntry getEntry();

    CacheValueRef copyFor(ReferenceQueue referenceQueue, CacheNode node);

    void clear();
}
