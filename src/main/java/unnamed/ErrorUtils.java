/*
 * invalidState always throws, with the state appended to the message, so "bad state: " and 3 give
 * "bad state: 3".
 */
package unnamed;

/** Failures of state machines. */
public final class ErrorUtils {
    public static void invalidState(Object state, String message) {
        throw new IllegalStateException(message + state);
    }
}
