/*
 * Fixes the default shape index at 0 and loads ShapeKeyTokens whenever this class initializes.
 */
package unnamed;

import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class ShapeTokens {
    public static final int DEFAULT_SHAPE_INDEX;

    static {
        DEFAULT_SHAPE_INDEX = 0;
        // Reading the enum constant initializes ShapeKeyTokens.
        ShapeKeyTokens tokens = ShapeKeyTokens.CornerExtraExtraLarge;
    }
}
