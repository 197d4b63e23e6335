/*
 * Handles the reply to one card request and then, through the same object, the avatar bytes
 * fetched after it. Both callbacks drop their result when the fragment is not ready or its
 * requestId has moved on from the one captured here, so a stale reply never overwrites a newer
 * one. A failure replaces the page with a message, the failure's request id when there is one, and
 * a retry button that reloads the card.
 */
package unnamed;

import android.graphics.BitmapFactory;

import co.torvivia.tindroid.SocialCodeFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * My card as read from the service (kind 1): shown unless a newer load or the view's teardown
 * superseded it, then the card owner's avatar is fetched for it once.
 */
public final class CardLoadCallback implements SocialReplyCallback, MediaCallback {
    public final int kind;
    public final SocialCodeFragment fragment;
    public final int requestId;
    public final Runnable onSuccess;

    public CardLoadCallback(SocialCodeFragment fragment, int requestId, Runnable onSuccess, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.requestId = requestId;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        SocialCodeFragment f = fragment;
        if (!f.isReady() || requestId != f.requestId) return;
        f.loading = false;
        if (failure != null) {
            f.container.removeAllViews();
            f.addTextRow("名片暂时无法读取", failure.getMessage()
                    + (failure.requestId == null ? "" : "\n参考编号 " + failure.requestId));
            f.addButton("重新读取", new CardAction(f, 9));
            return;
        }
        f.cardInfo = data;
        f.renderCard();
        if (onSuccess != null) onSuccess.run();
        JSONObject profile = data.optJSONObject("profile");
        // The avatar is fetched only when none is held yet and the profile names one, so redraws
        // after later loads don't fetch it again.
        if (f.avatar == null && profile != null && !profile.isNull("avatar")) {
            f.cardRepo.runInBackground(f.owner, profile.optString("avatar"), this);
        }
    }

    @Override
    public final void onMedia(byte[] bytes, SocialApi.Failure failure) {
        SocialCodeFragment f = fragment;
        // A missing byte array ends quietly, leaving the card drawn without an avatar.
        if (bytes == null || !f.isReady() || requestId != f.requestId) return;
        f.avatar = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        f.renderCard();
    }
}
