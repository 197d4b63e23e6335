/*
 * Foreground style backed by one packed long color, which getColor returns as is. Alpha, equality
 * and the text form go through ColorValue helpers, it reports no brush, and it rejects the value
 * 16 at construction.
 */
package unnamed;

public final class ColorStyle implements ForegroundStyle {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // The field is set before this check, but the throw ends construction, so no instance
        // holding 16 is ever returned.
        if (value == 16) {
            ErrorThrower2.throwIllegalArgument("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final long getColor() {
        return this.value;
    }

    @Override
    public final ValueUpdater getBrush() {
        return null;
    }

    @Override
    public final float getAlpha() {
        return ColorValue.alpha(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorStyle)) {
            return false;
        }
        long other = ((ColorStyle) obj).value;
        // Equality goes through ColorValue.equalsValue on both longs rather than a plain
        // comparison.
        if (ColorValue.equalsValue(this.value, other)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = ColorValue.stable;
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + ColorValue.describe(this.value) + ")";
    }
}
