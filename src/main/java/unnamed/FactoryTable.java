/*
 * Backed by a concurrent map, so registrations and reads may happen on different threads; a null
 * key or adapter throws NullPointerException.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Factories by key; a later registration under a key replaces the earlier one.
 */
public final class FactoryTable {
    public final Map<RegistryKey, FactoryAdapter> entries = new ConcurrentHashMap<>();

    public void register(RegistryKey key, FactoryAdapter adapter) {
        entries.put(key, adapter);
    }
}
