/*
 * A static step that runs after sign-in succeeds. It re-enables the button and, when the activity
 * is still alive and a uid came back, opens the chats screen and finishes the login activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Button;

import co.torvivia.tindroid.ChatsActivity;
import co.torvivia.tindroid.LoginActivity;

/** The login screen's last step after a successful sign-in: on to the chats. */
public final class LoginUi {
    private LoginUi() {
    }

    /** Gives the button back and opens the home screen for the signed-in uid, closing the login. */
    public static void onLoginSuccess(LoginActivity activity, Button button, String uid) {
        // Enabled first, so the button works again even when the method returns early below.
        button.setEnabled(true);
        // A finishing or destroyed activity starts no further screen, and a null uid stops here as
        // well.
        if (activity.isFinishing() || activity.isDestroyed() || uid == null) {
            return;
        }
        activity.startActivity(new Intent(activity, ChatsActivity.class));
        activity.finish();
    }
}
