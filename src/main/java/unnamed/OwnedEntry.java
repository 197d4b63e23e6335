/*
 * An immutable map entry that also records its owner; equals and hashCode come from the key and
 * value alone.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * A key-value entry that remembers the owner it came from.
 */
public final class OwnedEntry extends AbstractMap.SimpleImmutableEntry {
    public final EntryFactory owner;

    public OwnedEntry(EntryFactory owner, Object key, Object value) {
        super(key, value);
        this.owner = owner;
    }
}
