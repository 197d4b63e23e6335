/*
 * Wraps the view in a handle, builds a bar controller for the window, and sets light bars from the
 * two dark flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/** Draws the screen behind the system bars and gives the bars light or dark content. */
public final class ScreenInsetsApplier {
    public void applyStyles(ThemeCallbacks statusStyle, ThemeCallbacks navigationStyle, Window window, View view,
            boolean statusDark, Boolean navigationDark) {
        ViewInsetsHandle handle = new ViewInsetsHandle(view);
        // Bars are light only when neither flag is dark. navigationDark is unboxed only when
        // statusDark is false, and must then be non-null.
        new SystemBarsController(window, handle).setLightSystemBars(!statusDark && !navigationDark);
    }
}
