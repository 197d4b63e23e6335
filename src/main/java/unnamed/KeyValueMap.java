/*
 * Holds a single mutable HashMap from string keys to string values, created empty along with the
 * object.
 */
package unnamed;

import java.util.HashMap;

/** Custom keys of a crash report, guarded by the map itself. */
public final class KeyValueMap {
    public final HashMap<String, String> entries = new HashMap<>();
}
