/*
 * Stores scopes and client name as given, plus a mutable component map keyed by KeyType; the
 * class-only lookup builds a key with a null qualifier and finds it through KeyType's equality.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a GMS client: its scopes and its real client name; and the components it holds,
 * by key.
 */
public final class ClientHolder {
    public final Object scopes;
    public final Object clientName;
    public final Map<KeyType, Object> components = new HashMap<>();

    public ClientHolder(Object scopes, Object clientName) {
        this.scopes = scopes;
        this.clientName = clientName;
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
