/*
 * Holds the window callback that receives the menu events a toolbar-drawn action bar passes on.
 */
package unnamed;

import android.view.Window;

/** An action bar drawn by a toolbar; its window callback gets the items the toolbar leaves. */
public final class ToolbarActionBarHost {
    public final Window.Callback windowCallback;

    public ToolbarActionBarHost(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
