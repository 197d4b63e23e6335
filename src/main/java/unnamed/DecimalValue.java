/*
 * Holds a BigDecimal with minimum integer and fraction digit counts; the rounders update the value
 * in place through these methods.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A number on its way to being formatted: its value and the least integer and fraction digits it
 * is shown with. The rounders change it in place.
 */
public final class DecimalValue {
    public BigDecimal value;
    public int minIntegerDigits;
    public int minFractionDigits;

    public DecimalValue(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    public void setToZero() {
        value = BigDecimal.ZERO;
    }

    public void setToBigDecimal(BigDecimal value) {
        this.value = value;
    }

    public boolean isZero() {
        return value.signum() == 0;
    }

    /** Power of ten of the leading digit: 2 for 123.4, -2 for 0.05. */
    public int getMagnitude() {
        // For zero this gives 0, so callers should test isZero first.
        return value.precision() - value.scale() - 1;
    }

    /**
     * Rounds to a multiple of 10^magnitude in the context's rounding mode, then to the context's
     * precision. Integer.MIN_VALUE leaves only the precision rounding. The rounders here always
     * pass false for the flag, which asks for nothing more.
     */
    public void roundToMagnitude(int magnitude, MathContext mathContext, boolean flag) {
        if (magnitude != Integer.MIN_VALUE) {
            // Example: magnitude -2 with HALF_EVEN turns 1.235 into 1.24.
            value = value.setScale(-magnitude, mathContext.getRoundingMode());
        }
        // A precision of 0 in the context leaves the value as it is.
        value = value.round(mathContext);
    }
}
