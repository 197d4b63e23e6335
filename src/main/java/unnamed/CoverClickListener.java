/*
 * Handles the cover page's clicks; kind 0 pops the back stack, and any other kind reloads the
 * profile.
 */
package unnamed;

import android.view.View;

import co.torvivia.tindroid.SocialCoverFragment;

/** The cover page's buttons: 0 the toolbar back, 1 "重新读取". */
public final class CoverClickListener implements View.OnClickListener {
    public final int kind;
    public final SocialCoverFragment fragment;

    public CoverClickListener(SocialCoverFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Once state is saved, FragmentManager rejects popBackStack with an exception, so
                // such a tap is ignored.
                if (!fragment.getParentFragmentManager().isStateSaved()) fragment.getParentFragmentManager().popBackStack();
                break;
            default:
                fragment.loadProfile();
                break;
        }
    }
}
