/*
 * Holds one immutable string key.
 */
package unnamed;

/**
 * An entry ordered by its key.
 */
public final class KeyedEntry {
    public final String key;

    public KeyedEntry(String key) {
        this.key = key;
    }
}
