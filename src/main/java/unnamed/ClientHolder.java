package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a GMS client: its scopes b and its real client name d; and the components it holds,
 * by key.
 */
public final class ClientHolder {
    public final Object b;
    public final Object d;
    public final Map<KeyType, Object> components = new HashMap<>();

    public ClientHolder(Object b, Object d) {
        this.b = b;
        this.d = d;
    }

    /** The component under key, or null. */
    public Object get(KeyType key) {
        return components.get(key);
    }

    /** The component of that type with no qualifier, or null. */
    public Object get(Class type) {
        return get(new KeyType(null, type));
    }
}
