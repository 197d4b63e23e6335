/*
 * Immutable holder of two strings, storing the key and value arguments as first and second.
 */
package unnamed;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String key, String value) {
        this.first = key;
        this.second = value;
    }
}
