/*
 * Runs one step out of registration: it asks the model to navigate and pops the registration
 * screen once the model has a next screen to show.
 */
package co.torvivia.tindroid;

/**
 * Leaves registration for the login screen, kind 1 to sign in and go on to the chats, kind 0 to
 * sign in and then set the avatar; the model hands the login over.
 */
public final class RegistrationAction implements Runnable {
    public final RegistrationFragment fragment;
    public final int kind;

    public RegistrationAction(RegistrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        RegistrationModel model = fragment.model;
        // While the model is busy the request is ignored, so repeated taps during work don't
        // navigate twice.
        if (model.busy) {
            return;
        }
        model.navigateTo(kind == 1 ? RegistrationModel.Destination.CHATS : RegistrationModel.Destination.AVATAR);
        // The screen is popped only when navigateTo left a nextScreen; otherwise the registration
        // screen stays.
        if (model.nextScreen != null) {
            fragment.requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
