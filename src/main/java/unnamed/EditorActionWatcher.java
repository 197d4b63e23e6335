/*
 * Submits a registration step from the keyboard. A Go action on a field named invite submits the
 * invite code, and on any other field it submits the registration form, both through the
 * fragment's model.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import co.torvivia.tindroid.RegistrationFragment;

/** The Go key on a registration step's last field submits the step; Next is left to the system. */
public final class EditorActionWatcher implements TextView.OnEditorActionListener {
    public final RegistrationFragment fragment;
    public final String field;

    public EditorActionWatcher(RegistrationFragment fragment, String field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false lets the system handle other actions, such as moving focus on Next.
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        // Calling equals on the literal keeps a null field from throwing; such a field goes to
        // submitRegistration.
        if ("invite".equals(field)) {
            fragment.model.submitInvite();
        } else {
            fragment.model.submitRegistration();
        }
        // Returning true consumes the action.
        return true;
    }
}
