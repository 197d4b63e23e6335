package unnamed;

import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * Hands a SocialFragment's read on (kind 4) only while it is current: a reply to a load older
 * than the latest reload or view teardown, or one arriving when the page can't show it, is dropped.
 */
public final class GuardedCallback implements SocialReplyCallback {
    public final int kind;
    public final SocialFragment fragment;
    public final int generation;
    public final SocialReplyCallback callback;

    public GuardedCallback(SocialFragment fragment, int generation, SocialReplyCallback callback, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.generation = generation;
        this.callback = callback;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        if (generation == fragment.loadGeneration && fragment.isViewable()) {
            callback.onResult(data, failure);
        }
    }
}
