/*
 * Runs one profile-editor row action on the fragment, chosen by the kind fixed at construction.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;

/** Rows of the profile editor: 0 my card's QR, 1 edit the bio, 2 edit the region. */
public final class ProfileActionTask implements Runnable {
    public final int kind;
    public final SocialFragment fragment;

    public ProfileActionTask(SocialFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 1 opens the bio editor with 100 and true; every kind other than 0 and 1, not only
        // 2, opens the region editor with 40 and false.
        switch (kind) {
            case 0:
                fragment.openCodePage("card");
                break;
            case 1:
                fragment.showFieldEditor("bio", "签名", 100, true);
                break;
            default:
                fragment.showFieldEditor("region", "地区", 40, false);
                break;
        }
    }
}
