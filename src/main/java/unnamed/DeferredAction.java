/*
 * Once posted, presses the login fragment's sign-in button through its click handler.
 */
package unnamed;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.LoginFragment;

/** kind 18: signs in with the login and password that registration handed over, once the view is laid out. */
public final class DeferredAction implements Runnable {
    public final LoginFragment fragment;
    public final int kind;

    public DeferredAction(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the fragment has no view by the time this runs, nothing happens.
        if (fragment.fragmentView != null) {
            fragment.onClick(fragment.fragmentView.findViewById(R.id.signIn));
        }
    }
}
