package unnamed;

import co.torvivia.tindroid.SocialFragment;

import org.json.JSONObject;

/**
 * A tapped row of a social list opens the page of its entry: 0 a blocked account, 1 and 5 a
 * friend's profile, 6 a friend request.
 */
public final class ItemClickListener implements Runnable {
    public final int kind;
    public final SocialFragment fragment;
    public final JSONObject entry;

    public ItemClickListener(SocialFragment fragment, JSONObject entry, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.openSocialPage("block", entry.optString("uid"));
                break;
            case 6:
                fragment.openSocialPage("request", entry.optString("id"));
                break;
            default:
                fragment.openSocialPage("profile", entry.optString("uid"));
                break;
        }
    }
}
