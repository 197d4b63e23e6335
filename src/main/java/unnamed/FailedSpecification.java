/*
 * Holds a value that failed a check, together with the reason. At read time the verification mode
 * decides whether that failure throws, is logged or passes silently.
 */
package unnamed;

import androidx.window.core.VerificationMode;

import kotlin.jvm.functions.Function1;

/**
 * A specification whose check failed. Reading its value throws in STRICT mode, logs the failure
 * in LOG mode, and gives null in every mode that doesn't throw.
 */
public final class FailedSpecification extends Specification {
    public final Object value;
    public final String message;
    public final Logger logger;
    public final VerificationMode verificationMode;

    public FailedSpecification(Object value, String message, Logger logger, VerificationMode verificationMode) {
        this.value = value;
        this.message = message;
        this.logger = logger;
        this.verificationMode = verificationMode;
    }

    @Override
    public Object getValue() {
        // Value 0 with message "bad size" gives "bad size value: 0".
        String failure = message + " value: " + value;
        if (verificationMode == VerificationMode.STRICT) {
            throw new IllegalStateException(failure);
        }
        if (verificationMode == VerificationMode.LOG) {
            logger.debug("FailedSpecification", failure);
        }
        // Any mode other than STRICT and LOG, such as QUIET, reaches this line without a word.
        return null;
    }

    /** Once failed, further checks change nothing. */
    @Override
    public Specification require(String message, Function1 condition) {
        // Returning this keeps the first failure's message instead of the new one.
        return this;
    }
}
