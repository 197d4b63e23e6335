/*
 * onClick stops the camera and then pops the back stack, but only while the parent's state is not
 * saved.
 */
package unnamed;

import android.view.View;

import co.torvivia.tindroid.SocialCodeFragment;

/** The code page's toolbar back (kind 20): stops the camera and leaves the page. */
public final class NavigationListener implements View.OnClickListener {
    public final int kind;
    public final SocialCodeFragment fragment;

    public NavigationListener(SocialCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Returning early leaves the camera running, because popping now would throw
        // IllegalStateException.
        if (fragment.getParentFragmentManager().isStateSaved()) return;
        fragment.stopCamera();
        fragment.getParentFragmentManager().popBackStack();
    }
}
