/*
 * Returns a style with a usable font size: a null style, or one whose size is not above 0, becomes
 * a fresh 14-sp style.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** Fills in the defaults of a text style. */
public final class TextDirectionUtil {
    private TextDirectionUtil() {}

    /** A style without a size gets the default 14 sp; the direction doesn't change the width. */
    public static MeasuringLayoutDirection resolveDefaults(MeasuringLayoutDirection style, LayoutDirection direction) {
        // The direction is never read; a valid style comes back as the same instance.
        return style != null && style.fontSizeSp > 0 ? style : new MeasuringLayoutDirection(14);
    }
}
