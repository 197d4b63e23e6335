/*
 * Static checks that stop a caller early: checkNotNull passes a non-null value straight through,
 * and fail never returns.
 */
package unnamed;

import java.util.Objects;

/** Argument checks of the GMS client code. */
public final class Preconditions {
    /**
     * Private, so the class is never instantiated.
     */
    private Preconditions() {}

    /** Returns value, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    /** Throws IllegalStateException: the caller is in a state that forbids the call. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
