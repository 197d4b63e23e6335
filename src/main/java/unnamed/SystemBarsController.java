package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Sets whether a window's status and navigation bars draw dark icons (for light content behind
 * them). This one is for Android before 11, through the decor view's system UI flags.
 */
public class SystemBarsController {
    public final Window window;
    public final ViewInsetsHandle handle;

    public SystemBarsController(Window window, ViewInsetsHandle handle) {
        this.window = window;
        this.handle = handle;
    }

    public void setLightSystemBars(boolean light) {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? visibility | flags : visibility & ~flags);
    }
}
