/*
 * Two platform menu callbacks: one fills the menu with the inflater, the other gets a tapped item
 * and returns true when it handled it.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Puts items into the host activity's app bar menu and handles their taps, while the lifecycle
 * it was added with (HostActivity.addMenuHandler) is in the given state.
 */
public interface MenuHandler {
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    boolean onOptionsItemSelected(MenuItem item);
}
