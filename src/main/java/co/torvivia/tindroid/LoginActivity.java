/*
 * Hosts the sign-in screens in one content area. onCreate shows the login page only on a fresh
 * start. showFragment maps each tag to a new page, attaches any arguments and replaces the content
 * area. showFailure reports errors from sign-in requests.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import chat.nihaoya.app.R;

import unnamed.BaseFragment;
import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/**
 * The launcher: the login screen, and the screens reached from it before sign-in: invite
 * registration, its code scanner, the avatar step after a registration, and the confirmation
 * of a credential that a sign-in waits for.
 */
public class LoginActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment("login", null);
        }
    }

    @Override
    public void showFragment(String tag, Bundle args) {
        BaseFragment fragment;
        switch (tag) {
            case "invite-registration" -> fragment = new RegistrationFragment();
            case "registration-scan" -> fragment = new RegistrationScanFragment();
            case "avatar" -> fragment = SocialMediaFragment.newInstance("avatar");
            case "cred" -> fragment = new AccCredFragment();
            // Any unknown tag, as well as "login", gives the login page.
            default -> fragment = new LoginFragment();
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = new FragmentTransaction(getSupportFragmentManager())
                .replace(R.id.contentFragment, fragment, tag);
        // The login screen is the bottom of the stack; every other screen goes back to the one it replaced.
        if (!"login".equals(tag)) {
            // For example, after login then cred, back pops cred and shows the login page again.
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /** Shows why a request failed (its message, else errorId) and gives the button back. */
    public void showFailure(Exception error, Button button, int attr, int errorId) {
        // Posted to the UI thread, so it can be called from whatever thread delivers a request's
        // outcome.
        runOnUiThread(() -> {
            if (button != null) {
                // Re-enabled so the user can try again.
                button.setEnabled(true);
            }
            // The error's own message wins; with no error or a null message, the errorId string is
            // shown.
            String message = error != null && error.getMessage() != null ? error.getMessage() : getString(errorId);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        });
    }
}
