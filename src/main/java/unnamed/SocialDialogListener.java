/*
 * Turns a dialog button press into a call to the fragment's saveChanges, on the main thread where
 * Android delivers dialog clicks; fragment and kind are fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import co.torvivia.tindroid.SocialFragment;

/**
 * A button of one of the social page's dialogs; kind says which (2: confirm the new public id,
 * which saves it).
 */
public final class SocialDialogListener implements DialogInterface.OnClickListener {
    public final SocialFragment fragment;
    public final int kind;

    public SocialDialogListener(SocialFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 2, the only one made: the public id route's save sends the edited id.
        fragment.saveChanges();
    }
}
