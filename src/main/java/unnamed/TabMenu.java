package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The tabs of a bottom navigation bar: a tap goes to the callback (the host sets it), and the tab
 * becomes the checked one unless the callback consumed the tap. Tapping the checked tab again
 * only tells the callback so.
 */
public final class TabMenu {
    public final Menu menu;
    public final Runnable onChecked;
    public TabMenuCallback callback;

    public TabMenu(Menu menu, Runnable onChecked) {
        this.menu = menu;
        this.onChecked = onChecked;
    }

    public void select(MenuItem item) {
        if (item.isChecked()) {
            if (callback != null) callback.onTabReselected(this);
        } else if (callback == null || !callback.onTabSelected(this, item)) {
            check(item);
        }
    }

    public void check(MenuItem item) {
        for (int i = 0; i < menu.size(); i++) menu.getItem(i).setCheckable(true).setChecked(menu.getItem(i) == item);
        onChecked.run();
    }
}
