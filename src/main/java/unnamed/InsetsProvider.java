package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Compose's WindowInsets: the four sides in pixels for a density and, left and right, a direction.
 */
public interface InsetsProvider {
    int getTop(TextMeasureCallback density);

    int getLeft(TextMeasureCallback density, LayoutDirection layoutDirection);

    int getBottom(TextMeasureCallback density);

    int getRight(TextMeasureCallback density, LayoutDirection layoutDirection);
}
