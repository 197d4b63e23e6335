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
}
