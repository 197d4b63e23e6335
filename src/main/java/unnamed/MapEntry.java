/*
 * An entry with a comparable key and a mutable value, owned by an EntryMap. Entries sort by key
 * and equal any Map.Entry with an equal key and value. Changing a value first goes through the
 * owning map's mutability check.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry, Comparable {
    public final EntryMap map;

    public final Comparable key;

    public Object value;

    public MapEntry(EntryMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    /**
     * Orders by key alone, so entries with equal keys compare as 0 even when their values differ.
     * A null key on this entry throws NullPointerException.
     */
    @Override
    public final int compareTo(Object o) {
        MapEntry other = (MapEntry) o;
        return key.compareTo(other.key);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Comparable ownKey = this.key;
                // Null-safe comparison: two null keys match, and the same holds for values below.
                boolean keysEqual = (ownKey == null ? key == null : ownKey.equals(key));
                if (keysEqual) {
                    Object ownValue = this.value;
                    Object value = entry.getValue();
                    if (ownValue == null ? value == null : ownValue.equals(value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        Comparable ownKey = key;
        int keyHash = (ownKey == null) ? 0 : ownKey.hashCode();
        Object ownValue = value;
        int valueHash = (ownValue != null) ? ownValue.hashCode() : 0;
        // XOR of the key and value hashes, with 0 for null, which is the Map.Entry rule, so equal
        // entries hash alike. E.g. a key hash of 6 and a value hash of 3 give 5.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        // map.checkMutable() runs before the value is replaced. The key is final and never changes.
        map.checkMutable();
        Object previous = value;
        value = newValue;
        return previous;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
