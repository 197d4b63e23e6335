package unnamed;

import android.view.Window;

/**
 * SystemBarsController for Android 15 and later, where the insets controller works as on 11.
 */
public final class SystemBarsController35 extends SystemBarsController30 {
    public SystemBarsController35(Window window, ViewInsetsHandle handle) {
        super(window, handle);
    }
}
