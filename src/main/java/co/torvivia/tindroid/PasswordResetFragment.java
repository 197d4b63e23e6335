/*
 * Holds the reset screen's state: resetMethods starts empty until set, and onCodeRequested sets
 * codeRequested once the code has been sent.
 */
package co.torvivia.tindroid;

import unnamed.BaseFragment;

/**
 * The password reset screen: the reset methods the server offers ("email", "tel"), the first of
 * which decides the fields shown (ActionTask kind 5), and whether a code was requested.
 */
public class PasswordResetFragment extends BaseFragment {
    public String[] resetMethods = new String[0];
    public boolean codeRequested;

    /** The server sent the reset code. */
    public void onCodeRequested() {
        codeRequested = true;
    }
}
