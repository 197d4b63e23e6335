/*
 * Finishes a read of my profile or my status on a SocialFragment. A failure only refreshes the
 * list and reports. A successful profile read is either applied as is or merged with the saved
 * draft; a status read is merged with the draft held in memory or the one stored in preferences. A
 * version mismatch between draft and server copy, while edits remain, marks the page as changed.
 */
package unnamed;

import android.content.SharedPreferences;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * Applies a fresh read of my profile (kind 0) or my status (kind 1). With keep the read confirms
 * a submit: the page takes the server copy. Without it the first read brings back the draft the
 * page saved, and a draft made on an older version is marked as changed on the server.
 */
public final class ReloadCallback implements SocialReplyCallback {
    public final int kind;
    public final SocialFragment fragment;
    public final boolean keep;

    public ReloadCallback(int kind, SocialFragment fragment, boolean keep) {
        this.kind = kind;
        this.fragment = fragment;
        this.keep = keep;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        SocialFragment f = fragment;
        // Cleared before the failure check, so a failed confirming read also ends the busy state.
        if (keep) f.busy = false;
        if (failure != null) {
            f.refreshList();
            f.onSyncFailed(failure);
            return;
        }
        SharedPreferences prefs = f.draftPrefs();
        // Kind 0 is the profile; every other kind takes the status path.
        switch (kind) {
            case 0: {
                JSONObject draft = null;
                // The stored draft is read only on a first plain read, when no profile has been
                // loaded yet; a parse error is reported and treated as no draft.
                if (!keep && f.profileData == null) {
                    try {
                        String stored = prefs.getString(f.profileDraftKey(), null);
                        draft = stored == null ? null : new JSONObject(stored);
                    } catch (Exception e) {
                        SharedCallbacks.report(e);
                    }
                }
                // A draft still waiting for its read-back is confirmed by this read.
                if (keep || draft == null || draft.optBoolean("awaiting_readback")) {
                    f.applyProfile(data, false);
                    return;
                }
                JSONObject fields = draft.optJSONObject("fields");
                if (fields != null) {
                    for (String key : new String[]{"nickname", "bio", "region"}) {
                        if (fields.has(key)) f.editedFields.put(key, fields.optString(key));
                    }
                }
                String value = draft.optString("value");
                // optString returns an empty string when value is missing, so a draft without one
                // keeps the server's public_id.
                f.editedPublicId = value.isEmpty() ? data.optString("public_id") : value;
                // A missing version reads as 0, so a draft without one counts as stale against,
                // for example, server version 3.
                boolean stale = draft.optInt("version") != data.optInt("version");
                f.applyProfile(data, true);
                if (stale && f.hasPendingEdits()) {
                    f.profileChanged = true;
                    f.buildProfileList();
                }
                return;
            }
            default: {
                // A draft already in memory is kept over the stored copy; the second argument is
                // true only for a plain read.
                if (keep || f.statusDraft != null) {
                    f.applyStatus(data, !keep);
                    // A confirmed publish or end goes back to "me", as the publish row says.
                    if (keep) f.runWhenReady();
                    return;
                }
                String stored = prefs.getString(f.statusDraftKey(), null);
                JSONObject draft;
                try {
                    // getJSONObject throws when fields is missing, so such a draft also lands in
                    // the catch and counts as unreadable.
                    draft = stored == null ? null : new JSONObject(stored).getJSONObject("fields");
                } catch (Exception e) {
                    // The unreadable draft stays stored until the user chooses to drop it.
                    f.draftUnreadable = true;
                    f.statusData = data;
                    // Snapshot and draft come from two separate calls rather than from one shared
                    // result.
                    f.statusSnapshot = SocialFragment.buildStatusDraft(data);
                    f.statusDraft = SocialFragment.buildStatusDraft(data);
                    f.buildStatusList();
                    return;
                }
                f.statusDraft = draft;
                // The version compared here is read from inside fields, not from the top level of
                // the stored draft.
                boolean stale = draft != null && draft.optInt("version") != data.optInt("version");
                f.applyStatus(data, draft != null);
                if (stale && f.hasDraftChanges()) {
                    f.statusChanged = true;
                    f.saveStatusDraft();
                    f.buildStatusList();
                }
                return;
            }
        }
    }
}
