/*
 * Switches the app to its sign-in screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import co.torvivia.tindroid.LoginActivity;

/** Moves between the app's top screens. */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** Opens the start screen (sign-in) as a new task, in place of what was open. */
    public static void showStart(Activity activity) {
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so the back button
        // can't return to the screens left behind.
        activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
