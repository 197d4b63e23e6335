/*
 * Handles both stages of loading the cover. onResult gets the profile and, when it names a cover,
 * starts a background download with this object as the media callback, so onMedia receives the
 * bytes. Both stages drop their result unless the fragment is ready and its requestId still equals
 * this callback's.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import co.torvivia.tindroid.SocialCoverFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * The cover page's reads (kind 3): the profile names the cover image, which is then downloaded
 * and shown. A result of a load that a newer one or the view's teardown superseded is dropped.
 */
public final class ProfileCallback implements SocialReplyCallback, MediaCallback {
    public final int kind;
    public final int requestId;
    public final SocialCoverFragment fragment;

    public ProfileCallback(int requestId, int kind, SocialCoverFragment fragment) {
        this.kind = kind;
        this.requestId = requestId;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        if (!fragment.isReady() || requestId != fragment.requestId) return;
        if (failure != null) {
            showFailure(failure);
        } else if (data.isNull("cover")) {
            fragment.coverImage.setImageBitmap(null);
            fragment.statusText.setText("还没有设置个人封面");
        } else {
            fragment.repository.runInBackground(fragment.owner, data.optString("cover"), this);
        }
    }

    @Override
    public final void onMedia(byte[] bytes, SocialApi.Failure failure) {
        if (!fragment.isReady() || requestId != fragment.requestId) return;
        // Decoded before the failure check; bitmap is null when bytes are null or BitmapFactory
        // cannot decode them.
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A failure takes precedence even if bytes arrived.
        if (failure != null) {
            showFailure(failure);
        } else if (bitmap == null) {
            fragment.statusText.setText("封面图片无法读取，请重新读取");
        } else {
            fragment.coverImage.setImageBitmap(bitmap);
            fragment.statusText.setText("个人封面");
        }
    }

    private void showFailure(SocialApi.Failure failure) {
        // failure.requestId is a field of the failure, distinct from this callback's requestId;
        // the second line is added only when it is non-null.
        fragment.statusText.setText(failure.getMessage() + (failure.requestId == null ? "" : "\n参考编号 " + failure.requestId));
    }
}
