package unnamed;

/** Message helpers. */
public final class Exceptions {
    /** The prefix followed by the number, such as "Stream-3". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
