/*
 * Handles the reply to a retried write. It always clears busy; then, only while the fragment is
 * viewable, it refreshes the list and reports the failure, reloads the profile as a readback, or
 * reloads the page.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * Outcome of "恢复上次操作" on a social page (kind 2): once the last write is confirmed, a profile
 * save is read back like a fresh one, and any other page reloads.
 */
public final class SocialPendingCallback implements SocialReplyCallback {
    public final int kind;
    public final SocialFragment fragment;
    public final boolean profileSave;

    public SocialPendingCallback(int kind, SocialFragment fragment, boolean profileSave) {
        this.kind = kind;
        this.fragment = fragment;
        this.profileSave = profileSave;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        // busy is cleared before the view check, so it is reset even when the page is gone.
        fragment.busy = false;
        if (!fragment.isViewable()) return;
        fragment.refreshList();
        if (failure != null) {
            fragment.onSyncFailed(failure);
        } else if (profileSave) {
            // The flag is set before saveProfileDraft and loadProfile, so both see it already
            // true.
            fragment.awaitingReadback = true;
            fragment.saveProfileDraft();
            fragment.loadProfile(true);
        } else {
            fragment.reload();
        }
    }
}
