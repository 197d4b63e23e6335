/*
 * Static helpers for broken preconditions: fail and illegalArgument always throw
 * (IllegalStateException and IllegalArgumentException), while report only logs a warning and
 * returns.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Failures of broken preconditions. */
public final class Failures {
    /**
     * Declared void, yet it never returns normally.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Logs a failure that the caller recovers from. */
    public static void report(String message, Exception cause) {
        // Logged at WARNING under the logger named Failures, with the cause attached so its stack
        // trace is kept.
        Logger.getLogger("Failures").log(Level.WARNING, message, cause);
    }
}
