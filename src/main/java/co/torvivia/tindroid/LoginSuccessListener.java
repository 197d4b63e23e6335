package co.torvivia.tindroid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.ServerMessage;

import unnamed.RegistrationRecord;

/**
 * After a sign-in: remembers the login and the session token, then goes on to the chats, or to
 * the avatar step when registration asked for it and the account signed in is the one just made.
 * The confirmed registration is handed over once.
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
        preferences.edit().putString("pref_lastLogin", login).apply();
        // The next connect signs in with the token, not the password.
        torvivia.O(torvivia.B);
        boolean avatar = confirmedToken != null && destination == RegistrationModel.Destination.AVATAR
                && confirmedRegistration != null && login.equals(confirmedRegistration.login);
        activity.runOnUiThread(() -> {
            fragment.signingIn = false;
            signIn.setEnabled(true);
            model.confirmedToken = null;
            model.confirmedRegistration = null;
            model.destination = RegistrationModel.Destination.CHATS;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (avatar) {
                activity.showFragment("avatar", null);
            } else {
                activity.startActivity(new Intent(activity, ChatsActivity.class));
                activity.finish();
            }
        });
        return null;
    }
}
