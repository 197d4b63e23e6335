/*
 * Handles the server's answer to a sign-in request. onSuccess does the storage steps on the
 * calling thread and decides the avatar case from the constructor's fields. Then, on the UI
 * thread, it resets the sign-in state in the fragment, the button and the shared RegistrationModel
 * before choosing the next screen.
 */
package co.torvivia.tindroid;

import android.content.SharedPreferences;
import android.widget.Button;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.ServerMessage;

import unnamed.AccountUtils;
import unnamed.RegistrationRecord;
import unnamed.TaskDispatcher;

/**
 * After a sign-in: remembers the login and the session token, then goes on to the chats, or to
 * the avatar step when registration asked for it and the account signed in is the one just made,
 * or to the credential step (TaskDispatcher 6). The confirmed registration is handed over once;
 * a signed-in account is kept on the device.
 */
public final class LoginSuccessListener implements f.SuccessListener {
    public final LoginFragment fragment;
    public final String confirmedToken;
    public final Torvivia torvivia;
    public final LoginActivity activity;
    public final Button signIn;
    public final RegistrationModel model;
    public final RegistrationRecord confirmedRegistration;
    public final SharedPreferences preferences;
    public final String login;
    public final String password;
    public final RegistrationModel.Destination destination;

    public LoginSuccessListener(LoginFragment fragment, String confirmedToken, Torvivia torvivia, LoginActivity activity,
            Button signIn, RegistrationModel model, RegistrationRecord confirmedRegistration, SharedPreferences preferences,
            String login, String password, RegistrationModel.Destination destination) {
        this.fragment = fragment;
        this.confirmedToken = confirmedToken;
        this.torvivia = torvivia;
        this.activity = activity;
        this.signIn = signIn;
        this.model = model;
        this.confirmedRegistration = confirmedRegistration;
        this.preferences = preferences;
        this.login = login;
        this.password = password;
        this.destination = destination;
    }

    @Override
    public f onSuccess(ServerMessage result) {
        // Stored whatever the reply code is, including 300.
        preferences.edit().putString("pref_lastLogin", login).apply();
        // Below 300 the sign-in is complete: a 200 keeps the account, while a 300 does not yet,
        // and AccCredFragment keeps it once the last credential is done.
        if (result.ctrl.code < 300) {
            AccountUtils.saveAccount(activity, torvivia);
        }
        // The next connect signs in with the token, not the password.
        torvivia.O(torvivia.B);
        // All four must hold: a token was confirmed, registration asked for the avatar, a
        // confirmed registration exists, and its login matches the one just used. Signing in to
        // another account therefore goes on normally.
        boolean avatar = confirmedToken != null && destination == RegistrationModel.Destination.AVATAR
                && confirmedRegistration != null && login.equals(confirmedRegistration.login);
        activity.runOnUiThread(() -> {
            fragment.signingIn = false;
            signIn.setEnabled(true);
            // Reset before the finishing check, so the registration is handed over only once, even
            // when the activity is going away.
            model.confirmedToken = null;
            model.confirmedRegistration = null;
            model.destination = RegistrationModel.Destination.CHATS;
            // No screen is shown on an activity that is finishing or destroyed.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (avatar) {
                activity.showFragment("avatar", null);
            } else {
                // On to the chats, or to the "cred" step while a credential waits for its code.
                new TaskDispatcher(result, signIn, activity, torvivia, 6).run();
            }
        });
        return null;
    }
}
