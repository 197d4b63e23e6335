/*
 * Computes an activity's window bounds; the shared COMPANION instance holds the log tag.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Computes the bounds of an activity's window.
 */
public interface BoundsCalculator {
    BoundsCalculatorCompanion COMPANION = new BoundsCalculatorCompanion();

    Rect getWindowBounds(Activity activity);
}
