/*
 * Every report method logs at WARNING and returns, while fail always throws, so code after a call
 * to fail is never reached.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports a state the caller cannot serve: report logs it and lets the caller go on with its
 * fallback, fail throws.
 */
public final class ErrorReporter {
    private static final Logger LOGGER = Logger.getLogger("ErrorReporter");

    private ErrorReporter() {
    }

    /** Logs the caller's stack, so the report says where it came from. */
    public static void report() {
        // The exception is created but never thrown; it only carries the current stack into the
        // log record.
        LOGGER.log(Level.WARNING, "Unexpected state", new IllegalStateException());
    }

    /** Logs a failure that the caller recovers from, with its stack. */
    public static void report(Exception e) {
        LOGGER.log(Level.WARNING, "Recovered failure", e);
    }

    /** Logs the message of a failure that the caller recovers from. */
    public static void report(String message) {
        // Only the text is logged, with no stack trace.
        LOGGER.warning(message);
    }

    /** A pending-operation record that could not be read or written whole; the caller goes on without it. */
    public static void storageFailure() {
        // Logs a fixed message; nothing about the record itself is logged.
        LOGGER.warning("Pending operation record unavailable");
    }

    /** An iterator moved past its end. */
    public static void fail() {
        // fail is declared void, so a caller that needs a value must still return or throw after
        // it for the compiler.
        throw new NoSuchElementException();
    }
}
