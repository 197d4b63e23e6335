/*
 * A HashMap created with an initial capacity.
 */
package unnamed;

import java.util.HashMap;

/** A map sized up front. */
public final class ArrayMapCompat extends HashMap {
    public ArrayMapCompat(int capacity) {
        super(capacity);
    }
}
