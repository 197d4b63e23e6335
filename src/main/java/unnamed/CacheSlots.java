/*
 * Slot-level helper for HashTrie values, which are kept either directly or behind soft references.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/** Slot helpers for {@link HashTrie}, whose big values sit behind soft references. */
public final class CacheSlots {
    private CacheSlots() {
    }

    /**
     * For a key already present at values[pos]: keeps and returns the value held there, unless the
     * garbage collector has cleared its soft reference; then value takes the slot and is returned.
     */
    public static Object replace(Object value, Object[] values, int pos) {
        Object held = values[pos];
        // A value stored directly is never replaced, so the first value put under that key stays.
        if (!(held instanceof Reference)) {
            return held;
        }
        Object referent = ((Reference<?>) held).get();
        // A live referent wins over the new value, so the object already held stays shared.
        if (referent != null) {
            return referent;
        }
        // Only a cleared reference is refilled, wrapped again in a SoftReference so it can still
        // be collected.
        values[pos] = new SoftReference<>(value);
        return value;
    }
}
