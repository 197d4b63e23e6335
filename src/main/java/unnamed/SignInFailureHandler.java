/*
 * Handles a failed connect or sign-in by clearing the fragment's signingIn flag on the UI thread
 * and handing the error, the button and the failure message to the activity.
 */
package unnamed;

import android.widget.Button;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.LoginActivity;
import co.torvivia.tindroid.LoginFragment;
import co.torvivia.tinodesdk.f;

/** kind 0: a failed connect or sign-in gives the button back and shows why. */
public final class SignInFailureHandler implements f.FailureListener {
    public final LoginFragment fragment;
    public final LoginActivity activity;
    public final Button signIn;
    public final int kind;

    public SignInFailureHandler(LoginFragment fragment, LoginActivity activity, Button signIn, int kind) {
        this.fragment = fragment;
        this.activity = activity;
        this.signIn = signIn;
        this.kind = kind;
    }

    @Override
    public f onFailure(Exception error) {
        // runOnUiThread writes the flag at once when already on the UI thread and otherwise queues
        // the write. Called from another thread, showFailure can therefore run before signingIn
        // turns false.
        activity.runOnUiThread(() -> fragment.signingIn = false);
        activity.showFailure(error, signIn, 0, R.string.error_login_failed);
        return null;
    }
}
