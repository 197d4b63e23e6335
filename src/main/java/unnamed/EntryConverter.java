/*
 * Called for each entry with its key and current value; returns the replacement value.
 */
package unnamed;

/** Computes an entry's new value from its key and old value. */
public interface EntryConverter {
    Object convert(Object key, Object value);
}
