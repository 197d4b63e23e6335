/*
 * Returns the given source itself as the value.
 */
package unnamed;

/** Turns a source into the value that a dispatcher hands on: the source itself is that value. */
public final class Converter {
    public static Object toValue(Source source) {
        return source;
    }
}
