/*
 * Gives every cascading popup a handler bound to the main looper and a list of the menus it
 * currently shows, both fixed at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A menu popup that opens submenus beside itself: the menus it shows, and the handler of their hover tasks. */
public abstract class CascadingPopup extends BaseMenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> showingMenus = new ArrayList<>();
}
