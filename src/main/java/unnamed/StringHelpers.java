package unnamed;

/**
 * The tail of a generated toString: the text so far, the last value, the closing character.
 */
public final class StringHelpers {
    public static String join(Object prefix, Object value, char closing) {
        return String.valueOf(prefix) + value + closing;
    }
}
