/*
 * Small static builders for hash codes and strings; each returns its result and keeps no state.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

/** Helpers that generated value classes call, and message helpers. */
public final class Exceptions {
    private Exceptions() {}

    /** One step of a data-class hash: adds value's hash to acc, then multiplies. */
    public static int mixHash(int value, int acc, int multiplier) {
        // Integer.hashCode of an int is the int itself, so value 3, acc 10 and multiplier 31 give
        // (10 + 3) * 31 = 403; large results wrap around silently.
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** Ends a data-class toString: the last value, then the closing char. */
    public static String finish(StringBuilder builder, int value, char closing) {
        // A builder holding "Point(x=1, y=", with 2 and ')', returns "Point(x=1, y=2)".
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** The prefix followed by the number, such as "Stream-3". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    /** The prefix followed by the value, such as "byteCount < 0: -1". */
    public static String withValue(long value, String prefix) {
        return prefix + value;
    }

    /** The builder with the two strings appended, as a string, such as "tags/" + id + "/merge". */
    public static String appendAll(StringBuilder builder, String first, String second) {
        // The builder itself is changed too, not only the returned string.
        return builder.append(first).append(second).toString();
    }

    /** For an encoder that has no encoding for the value, such as the ML Kit encoders R8 emptied. */
    public static EncodingException unsupported(Object value) {
        // A null value is named as null rather than throwing.
        return new EncodingException("No encoder for " + (value == null ? null : value.getClass().getName()));
    }

    /** The three strings joined. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The start of an index message, such as "Invalid index 5, size is ". */
    public static String indexMessage(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }
}
