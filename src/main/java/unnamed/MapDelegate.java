/*
 * A LinkedHashMap, so iteration follows insertion order; contains only forwards to containsKey.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Observers by key, in the order they were added. */
public final class MapDelegate extends LinkedHashMap {
    public boolean contains(Object key) {
        return containsKey(key);
    }
}
