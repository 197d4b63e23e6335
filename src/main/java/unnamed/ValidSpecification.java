/*
 * Holds a value that passed verification. require tests one more condition: if it holds it returns
 * this, otherwise a FailedSpecification carrying the value, message, logger and verification mode.
 * Calls can therefore be chained.
 */
package unnamed;

import androidx.window.core.VerificationMode;

import kotlin.jvm.functions.Function1;

public final class ValidSpecification extends Specification {

    public final Object value;
    public final VerificationMode verificationMode;
    public final Logger logger;

    public ValidSpecification(Object value, VerificationMode verificationMode, Logger logger) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.logger = logger;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Specification require(String message, Function1 condition) {
        return ((Boolean) condition.invoke(value)).booleanValue() ? this : new FailedSpecification(value, message, logger, verificationMode);
    }
}
