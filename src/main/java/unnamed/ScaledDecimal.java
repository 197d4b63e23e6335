package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

public final class ScaledDecimal extends BigDecimalRounder {
    public final int padding;

    public final int scale;

    public ScaledDecimal(BigDecimal increment, int padding, int scale) {
        super(increment);
        this.padding = padding;
        this.scale = scale;
    }

    @Override
    public void apply(DecimalValue target) {
        // The target gets the negated scale: a scale of 2 is passed as -2, then the value is
        // padded to padding.
        int exponent = -this.scale;
        MathContext mathContext = this.mathContext;
        target.roundToMagnitude(exponent, mathContext, false);
        setMinFraction(target, this.padding);
    }

    @Override
    public BigDecimalRounder copy() {
        // The constructor sets neither mathContext nor options, so both must be copied explicitly.
        ScaledDecimal copy = new ScaledDecimal(this.increment, this.padding, this.scale);
        copy.mathContext = this.mathContext;
        copy.options = this.options;
        return copy;
    }

    @Override
    public RoundingStrategy createCopy() {
        // Same as copy(): mathContext and options are carried over by hand.
        ScaledDecimal copy = new ScaledDecimal(this.increment, this.padding, this.scale);
        copy.mathContext = this.mathContext;
        copy.options = this.options;
        return copy;
    }
}
