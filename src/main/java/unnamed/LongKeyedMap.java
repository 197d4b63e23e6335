/*
 * A LongSparseArray of objects whose set method takes the value before the key.
 */
package unnamed;

import android.util.LongSparseArray;

/** Values by long key (pointer ids); set takes the value first. */
public final class LongKeyedMap extends LongSparseArray<Object> {
    public LongKeyedMap(int capacity) {
        super(capacity);
    }

    /** An empty map of the default capacity. */
    public LongKeyedMap(Void unused) {
        super();
    }

    /**
     * The argument order is swapped relative to put, so set(v, 5L) stores v under key 5.
     */
    public void set(Object value, long key) {
        put(key, value);
    }
}
