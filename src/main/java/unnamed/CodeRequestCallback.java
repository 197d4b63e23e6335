/*
 * On success it posts ActionTask kind 7 to the activity's UI thread, passing itself and the
 * activity, then returns null.
 */
package unnamed;

import co.torvivia.tindroid.LoginActivity;
import co.torvivia.tindroid.PasswordResetFragment;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.ServerMessage;

/** The reset code was sent: the password-reset screen shows so on the UI thread (ActionTask kind 7). */
public final class CodeRequestCallback implements f.SuccessListener {
    public final PasswordResetFragment fragment;
    public final LoginActivity activity;

    public CodeRequestCallback(PasswordResetFragment fragment, LoginActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public f onSuccess(ServerMessage result) {
        activity.runOnUiThread(new ActionTask(7, this, activity));
        return null;
    }
}
