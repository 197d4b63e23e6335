/*
 * Computes window bounds by asking the activity's window manager for its default display's size;
 * one shared instance serves every caller.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Window bounds from the display the activity is on, for when the configuration can't tell them.
 */
public final class FallbackBounds implements BoundsCalculator {
    public static final FallbackBounds INSTANCE = new FallbackBounds();

    @Override
    public Rect getWindowBounds(Activity activity) {
        Rect bounds = new Rect();
        // getRectSize fills the Rect in place, and each call makes a fresh Rect, so callers may
        // keep or change the result.
        activity.getWindowManager().getDefaultDisplay().getRectSize(bounds);
        return bounds;
    }
}
