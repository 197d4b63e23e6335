/*
 * Two callbacks, each handed the menu; the item one also returns a boolean.
 */
package unnamed;

import android.view.MenuItem;

/** Told of a menu's item taps and of its changes of mode. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
