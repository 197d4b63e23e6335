package unnamed;

import android.view.MenuItem;

/** Told when a tab of a bottom navigation menu is tapped; false lets the tab become the checked one. */
public interface TabMenuCallback {
    boolean onTabSelected(TabMenu menu, MenuItem item);

    void onTabReselected(TabMenu menu);
}
