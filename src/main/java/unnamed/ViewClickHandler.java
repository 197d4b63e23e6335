/*
 * A click hands this object, as a Runnable, to the fragment's confirmDiscard. Running it calls the
 * fragment's runWhenReady.
 */
package unnamed;

import android.view.View;

import co.torvivia.tindroid.SocialFragment;

/**
 * The social pages' toolbar back (kind 21): asks before unsaved edits are dropped, then leaves the
 * page once the fragment can commit the pop.
 */
public final class ViewClickHandler implements View.OnClickListener, Runnable {
    public final int kind;
    public final SocialFragment fragment;

    /**
     * fragment must not be null, because both methods call it without checking.
     */
    public ViewClickHandler(SocialFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.confirmDiscard(this);
    }

    @Override
    public final void run() {
        fragment.runWhenReady();
    }
}
