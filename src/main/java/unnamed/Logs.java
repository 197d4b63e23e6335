package unnamed;

/** Failure helpers of the GMS client code. */
public final class Logs {
    private Logs() {}

    /** Throws the IllegalStateException that the caller's message describes. */
    public static void l(String message) {
        throw new IllegalStateException(message);
    }
}
