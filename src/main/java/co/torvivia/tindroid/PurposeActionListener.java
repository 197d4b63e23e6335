/*
 * On any click, sets the registration model's destination to CHATS. Only for the cancel label does
 * it also clear confirmedToken and confirmedRegistration, before the LoginFragment redraws from
 * the model.
 */
package co.torvivia.tindroid;

import android.view.View;

/**
 * The avatar panel's buttons: "只登录，不设置头像" signs in to the chats only, "取消头像设置" also
 * forgets the confirmed registration; either way the panel goes.
 */
public final class PurposeActionListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final String label;
    public final RegistrationModel model;

    public PurposeActionListener(LoginFragment fragment, String label, RegistrationModel model) {
        this.fragment = fragment;
        this.label = label;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        model.destination = RegistrationModel.Destination.CHATS;
        // The label must match this string exactly; any other label keeps the confirmed
        // registration.
        if ("取消头像设置".equals(label)) {
            model.confirmedToken = null;
            model.confirmedRegistration = null;
        }
        fragment.updateRegistrationPurpose();
    }
}
