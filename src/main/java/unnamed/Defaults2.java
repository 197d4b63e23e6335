/*
 * At class load, sets NONE to zero, builds a color from an ARGB value and checks that a zero
 * padding is non-negative.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int NONE;

    static {
        NONE = 0;
        float padding = (float) 0;
        ColorValue.fromArgb(4284900966L);
        if (!(padding >= 0.0f & padding >= 0.0f & padding >= 0.0f & padding >= 0.0f)) {
            ErrorThrower2.throwIllegalArgument("Padding must be non-negative");
        }
    }
}
