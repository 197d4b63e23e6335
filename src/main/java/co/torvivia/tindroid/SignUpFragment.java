/*
 * Holds only sign-up state: requiredCredentials starts empty, and launcher stays null until set.
 */
package co.torvivia.tindroid;

import unnamed.BaseFragment;
import unnamed.ResultLauncher;

/**
 * The sign-up screen: the credentials the server requires, and the launcher asked for once the
 * permission is granted.
 */
public final class SignUpFragment extends BaseFragment {
    public String[] requiredCredentials = new String[0];
    public ResultLauncher launcher;
}
