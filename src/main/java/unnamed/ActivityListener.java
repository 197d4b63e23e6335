/*
 * Keeps the home activity whose bottom navigation it listens to, so that item selection can act on
 * that activity.
 */
package unnamed;

import android.app.Activity;

/** The item-selected listener a home activity puts on its bottom navigation, naming that activity. */
public final class ActivityListener implements ItemSelectedListener {
    public final Activity activity;

    public ActivityListener(Activity activity) {
        this.activity = activity;
    }
}
