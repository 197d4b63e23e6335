package unnamed;

/** Helpers that generated value classes call. */
public final class Exceptions {
    private Exceptions() {}

    /** One step of a data-class hash: adds value's hash to acc, then multiplies. */
    public static int mixHash(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** Ends a data-class toString: the last value, then the closing char. */
    public static String finish(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
