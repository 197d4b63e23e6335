/*
 * onClick hands this object to confirmDiscard as its Runnable; run pops the parent fragment
 * manager's back stack.
 */
package unnamed;

import android.view.View;

import co.torvivia.tindroid.SocialMediaFragment;

/**
 * The media editor's toolbar back (kind 22): asks before a draft is dropped, then leaves the page.
 */
public final class NavClickListener implements View.OnClickListener, Runnable {
    public final int kind;
    public final SocialMediaFragment fragment;

    public NavClickListener(SocialMediaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.confirmDiscard(this);
    }

    @Override
    public final void run() {
        // Popping after the state is saved would throw IllegalStateException, so run does nothing
        // in that case.
        if (!fragment.getParentFragmentManager().isStateSaved()) fragment.getParentFragmentManager().popBackStack();
    }
}
