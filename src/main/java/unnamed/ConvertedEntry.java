/*
 * Wraps a map entry so that every getValue passes the key and raw value through the converter.
 * Values are recomputed on each read and are never cached. setValue always throws, so the view is
 * read-only.
 */
package unnamed;

import java.util.Map;

/** A read-only view of a map entry whose value goes through a converter on each read. */
public final class ConvertedEntry implements Map.Entry<Object, Object> {
    public final Map.Entry entry;
    public final EntryConverter converter;

    public ConvertedEntry(Map.Entry entry, EntryConverter converter) {
        this.entry = entry;
        this.converter = converter;
    }

    @Override
    public Object getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        return converter.convert(entry.getKey(), entry.getValue());
    }

    @Override
    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
