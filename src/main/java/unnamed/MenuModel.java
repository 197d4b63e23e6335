/*
 * Wraps a platform Menu and performs an item by handing its id to Menu.performIdentifierAction.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/** A menu whose items popups perform. */
public final class MenuModel {
    public final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }

    /** Performs the item (its click listener or intent) as the platform menu does; true if handled. */
    public boolean performItemAction(MenuItem item, MenuPresenterCallbacks presenter, int flags) {
        // The presenter argument is not used; only the item's id and the flags reach the menu.
        return menu.performIdentifierAction(item.getItemId(), flags);
    }
}
