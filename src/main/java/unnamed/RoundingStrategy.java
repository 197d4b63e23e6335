/*
 * Subclasses round a value in place under a shared MathContext and copy themselves. createCopy
 * only forwards to copy, so a subclass can override either name.
 */
package unnamed;

import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Base of the number rounders: each rounds a {@link DecimalValue} in place under mathContext and
 * can copy itself.
 */
public abstract class RoundingStrategy {
    /** Unlimited precision, half-even, until a caller sets its own. */
    public MathContext mathContext = new MathContext(0, RoundingMode.HALF_EVEN);
    /** The caller's settings, carried over to copies; the rounders themselves don't read them. */
    public Object options;

    public abstract void apply(DecimalValue value);

    public abstract RoundingStrategy copy();

    /** The name the increment rounders override; it is the same as copy(). */
    public RoundingStrategy createCopy() {
        return copy();
    }

    /** Records how many fraction digits the formatted value shows at least. */
    protected static void setMinFraction(DecimalValue value, int digits) {
        value.minFractionDigits = digits;
    }
}
