/*
 * Each helper throws either unconditionally or on a false condition; fail and illegalArgument both
 * raise IllegalArgumentException.
 */
package unnamed;

/** Throw helpers for broken preconditions. */
public final class Checks {
    private Checks() {}

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Throws for an index out of range; the message ends with the size. */
    public static void failIndex(String message, int size) {
        // The size is appended with no separator, so the message carries its own spacing, e.g.
        // "size: " and 3 give "size: 3".
        throw new IndexOutOfBoundsException(message + size);
    }
}
