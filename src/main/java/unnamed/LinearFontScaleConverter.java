/*
 * Converts between scaled and unscaled sizes by one constant factor. applyScale multiplies and
 * unscale divides, so with fontScale 1.5 a value of 12 maps to 18 and back. Equality uses
 * Float.compare, which treats NaN as equal to itself and 0.0 as different from -0.0. hashCode
 * follows the same float bits.
 */
package unnamed;

public final class LinearFontScaleConverter
implements FontScaleMapping {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    @Override
    public final float unscale(float value) {
        return value / this.fontScale;
    }

    @Override
    public final float applyScale(float value) {
        return value * this.fontScale;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LinearFontScaleConverter)) {
            return false;
        }
        LinearFontScaleConverter other = (LinearFontScaleConverter)object;
        return Float.compare(this.fontScale, other.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return StringHelpers.join(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
