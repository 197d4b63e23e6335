/*
 * Runs a confirmation's positive button by kind. Kind 1 sends a DELETE for the route object's
 * block entry and hands the reply to SocialAction 17. Any kind other than 0 and 1 takes the
 * default branch, which clears the stored status draft.
 */
package unnamed;

import android.content.DialogInterface;

import co.torvivia.tindroid.SocialFragment;

import org.json.JSONObject;

/**
 * Positive buttons of the social pages' confirmations: 0 ends my status, 1 takes the account off
 * my blacklist and leaves its page, 3 drops the status draft that can't be read and reloads.
 */
public final class SocialDialogAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final SocialFragment fragment;

    public SocialDialogAction(SocialFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                fragment.submitStatus(true);
                break;
            case 1:
                fragment.submitRequest("DELETE", "blocks/" + fragment.routeObject, new JSONObject(),
                        new SocialAction(fragment, 17));
                break;
            default:
                // The saved draft, the unreadable flag and the in-memory draft are all cleared
                // before loadStatus, so the reload cannot find the old draft again.
                fragment.draftPrefs().edit().remove(fragment.statusDraftKey()).apply();
                fragment.draftUnreadable = false;
                fragment.statusDraft = null;
                fragment.loadStatus(false);
                break;
        }
    }
}
