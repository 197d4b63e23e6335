/*
 * Places a box inside a space by biasing it from the centre, and mirrors the horizontal bias for
 * right-to-left layouts.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Aligns a size in a space by two biases from -1 (start, top) to 1 (end, bottom); start is on the
 * right in Rtl.
 */
public final class PositionAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public PositionAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /** Sizes and the result are packed with x or width in the high 32 bits. */
    public long align(long size, long space, LayoutDirection layoutDirection) {
        float centerX = ((int) (space >> 32) - (int) (size >> 32)) / 2f;
        float centerY = ((int) space - (int) size) / 2f;
        float bias = layoutDirection == LayoutDirection.Ltr ? horizontalBias : -horizontalBias;
        // Width 100 and size 40 give centerX 30, so bias -1 gives 0, 0 gives 30 and 1 gives 60; in
        // Rtl a bias of -1 becomes 1 and gives 60.
        int x = Math.round(centerX * (1f + bias));
        int y = Math.round(centerY * (1f + verticalBias));
        // The mask keeps a negative y from filling the high x bits.
        return (long) x << 32 | y & 0xffffffffL;
    }
}
