/*
 * Maps a key and its stored value to the value that is displayed.
 */
package unnamed;

/**
 * Computes the value an entry view shows from the entry's key and stored value.
 */
public interface ValueTransformer {
    Object transform(Object key, Object value);
}
