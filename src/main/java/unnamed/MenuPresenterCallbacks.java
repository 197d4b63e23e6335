/*
 * Expand and collapse return a boolean per item, initForMenu binds a context and menu, and getId
 * gives the presenter's id.
 */
package unnamed;

import android.content.Context;

/** What a menu asks of the presenter that shows it. */
public interface MenuPresenterCallbacks {
    boolean expandItem(MenuEntry item);

    boolean collapseItem(MenuEntry item);

    void initForMenu(Context context, MenuModel menu);

    int getId();
}
