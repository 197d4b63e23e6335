/*
 * Rounding strategy that snaps a decimal value to a multiple of a fixed BigDecimal increment, then
 * to the inherited math context's precision.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalRounder extends RoundingStrategy {
    public final BigDecimal increment;

    public BigDecimalRounder(BigDecimal incrementValue) {
        this.increment = incrementValue;
    }

    @Override
    public void apply(DecimalValue value) {
        BigDecimal resultDecimal = value.toBigDecimal();
        RoundingMode roundingMode = mathContext.getRoundingMode();
        // Dividing to scale 0 with the context's rounding mode counts whole increments; e.g. 1.37
        // with increment 0.05 under HALF_EVEN gives 27, times 0.05 is 1.35.
        BigDecimal rounded = resultDecimal.divide(this.increment, 0, roundingMode)
                .multiply(this.increment)
                .round(mathContext);
        if (rounded.signum() == 0) {
            value.setToZero();
        } else {
            value.setToBigDecimal(rounded);
        }
        // Keeps at least as many fraction digits as the increment has, so 0.05 forces two; a
        // negative increment scale counts as 0.
        setMinFraction(value, Math.max(0, this.increment.scale()));
    }

    @Override
    public RoundingStrategy createCopy() {
        return this.copy();
    }

    public BigDecimalRounder copy() {
        // The copy shares the increment, math context and options of the original.
        BigDecimalRounder result = new BigDecimalRounder(this.increment);
        result.mathContext = mathContext;
        result.options = options;
        return result;
    }
}
