/*
 * A mutable map from name to backend; lookup gives null for a name that was never put in.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The transport backends by name. */
public final class BackendRegistry {
    public final Map<String, EventBackend> backends = new HashMap<>();

    public EventBackend lookup(String name) {
        return backends.get(name);
    }
}
