/*
 * Rounds a DecimalValue at a magnitude derived from its own leading magnitude and fractionDigits,
 * then sets a minimum fraction length and, for zero, a minimum integer digit from integerDigits.
 */
package unnamed;

public final class FractionRoundingModifier extends RoundingStrategy {
    public final int integerDigits;
    public final int fractionDigits;

    public FractionRoundingModifier(final int integerDigits, final int fractionDigits) {
        this.integerDigits = integerDigits;
        this.fractionDigits = fractionDigits;
    }

    @Override
    public final void apply(final DecimalValue value) {
        if (this.fractionDigits != -1) {
            final DecimalValue decimal = value;
            // Zero counts as magnitude 0. Example: magnitude 2 with fractionDigits 4 rounds at
            // magnitude 2 - 4 + 1 = -1.
            decimal.roundToMagnitude((decimal.isZero() ? 0 : decimal.getMagnitude()) - this.fractionDigits + 1, this.mathContext, false);
        }
        else {
            value.roundToMagnitude(Integer.MIN_VALUE, this.mathContext, false);
        }
        final DecimalValue decimal = value;
        // Example: magnitude 2 with integerDigits 4 gives -(2 - 4 + 1) = 1 minimum fraction digit;
        // magnitude 5 gives -2, clamped to 0.
        this.setMinFraction(value, Math.max(0, -((decimal.isZero() ? 0 : decimal.getMagnitude()) - this.integerDigits + 1)));
        if (decimal.isZero() && this.integerDigits > 0) {
            decimal.minIntegerDigits = Math.max(1, decimal.minIntegerDigits);
        }
    }

    @Override
    public final RoundingStrategy copy() {
        final RoundingStrategy copy = new FractionRoundingModifier(this.integerDigits, this.fractionDigits);
        copy.mathContext = this.mathContext;
        copy.options = this.options;
        return copy;
    }
}
