/*
 * Enter gets a MenuEntry while exit gets a platform MenuItem; both also get the MenuModel.
 */
package unnamed;

import android.view.MenuItem;

/** Told when the pointer enters or leaves an item of a shown menu. */
public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry entry);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
