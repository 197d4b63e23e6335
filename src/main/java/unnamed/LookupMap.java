package unnamed;

import java.util.HashMap;

/**
 * A map of the requests that are under way, by key.
 */
public final class LookupMap extends HashMap<Object, Object> {
}
