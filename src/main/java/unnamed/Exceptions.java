package unnamed;

/** Message helpers. */
public final class Exceptions {
    /** The prefix followed by the number, such as "Stream-3". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    /** The prefix followed by the value, such as "byteCount < 0: -1". */
    public static String withValue(long value, String prefix) {
        return prefix + value;
    }
}
