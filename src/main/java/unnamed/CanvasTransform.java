/*
 * Accumulates translate and scale moves into one matrix by pre-concatenation, so each new move
 * acts on coordinates before the moves already recorded.
 */
package unnamed;

import android.graphics.Matrix;

/** The transform of a draw scope, as a matrix that the moves are applied to. */
public final class CanvasTransform {
    public final Matrix matrix = new Matrix();

    public void translate(float dx, float dy) {
        matrix.preTranslate(dx, dy);
    }

    public void scale(float sx, float sy) {
        matrix.preScale(sx, sy);
    }
}
