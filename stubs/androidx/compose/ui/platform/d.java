package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Compose's Android host view under its R8 name: converts screen positions (packed
 * float offsets) into its own coordinates.
 */
public class d extends View {
    public d(Context context) {
        super(context);
    }

    /** The screen position relative to this view's top left corner on the screen. */
    public long G(long screenPosition) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = Float.intBitsToFloat((int) (screenPosition >> 32)) - location[0];
        float y = Float.intBitsToFloat((int) screenPosition) - location[1];
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
