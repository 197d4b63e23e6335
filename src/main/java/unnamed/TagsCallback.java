package unnamed;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import java.util.Set;

import org.json.JSONObject;

/**
 * Gets a tag that was re-read on the social page; kind says why (9: a member change met a newer
 * version of the tag, and the user's additions and removals are laid over the new members).
 */
public final class TagsCallback implements SocialReplyCallback {
    public final SocialFragment fragment;
    public final int kind;
    public final Set<String> added;
    public final Set<String> removed;

    public TagsCallback(SocialFragment fragment, int kind, Set<String> added, Set<String> removed) {
        this.fragment = fragment;
        this.kind = kind;
        this.added = added;
        this.removed = removed;
    }

    @Override
    public void onResult(JSONObject data, SocialApi.Failure failure) {
        // Kind 9, the only one made.
        if (failure != null) {
            fragment.onSyncFailed(failure);
            return;
        }
        // The re-read tag is the new base (its version goes with the next save); the selection
        // keeps what the user changed against the old one.
        fragment.lastSnapshot = data;
        fragment.originalMembers.clear();
        fragment.originalMembers.addAll(SocialFragment.toTagSet(data.optJSONArray("member_uids")));
        fragment.selectedMembers.clear();
        fragment.selectedMembers.addAll(fragment.originalMembers);
        fragment.selectedMembers.addAll(added);
        fragment.selectedMembers.removeAll(removed);
        fragment.buildMemberList();
    }
}
