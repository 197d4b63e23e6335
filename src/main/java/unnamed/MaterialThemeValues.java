/*
 * Immutable holder of four theme parts, with value equality, a hash built from all four parts and
 * a readable toString.
 */
package unnamed;

public final class MaterialThemeValues {
    public final ThemeColors colorScheme;
    public final ThemeTypography typography;
    public final ThemeShapes shapes;
    public final ThemeMotion motionScheme;

    public MaterialThemeValues(final ThemeColors colorScheme, final ThemeTypography typography, final ThemeShapes shapes, final ThemeMotion motionScheme) {
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.shapes = shapes;
        this.motionScheme = motionScheme;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final MaterialThemeValues materialThemeValues = (MaterialThemeValues)o;
        // The color scheme must be the same instance, typography is compared with its own equals,
        // and shapes and motion scheme through Equality.areEqual; typography must be non-null.
        return this.colorScheme == materialThemeValues.colorScheme && this.typography.equals(materialThemeValues.typography) && Equality.areEqual(this.shapes, materialThemeValues.shapes) && Equality.areEqual(this.motionScheme, materialThemeValues.motionScheme);
    }

    @Override
    public int hashCode() {
        // Combines the four hashes with multiplier 31, so every field must be non-null here.
        return ((this.colorScheme.hashCode() * 31 + this.typography.hashCode()) * 31 + this.shapes.hashCode()) * 31 + this.motionScheme.hashCode();
    }

    @Override
    public String toString() {
        return "Values(colorScheme=" + this.colorScheme + ", typography=" + this.typography + ", shapes=" + this.shapes + ", motionScheme=" + this.motionScheme + ")";
    }
}
