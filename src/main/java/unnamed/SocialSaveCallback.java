/*
 * Applies a reply to a social media fragment only while it still matches, dropping it when the
 * view is not ready or requestCode differs from refreshCounter. Otherwise it clears the submitting
 * flag and shows any failure, or, for saves, attaches the receipt before restoring the draft.
 */
package unnamed;

import co.torvivia.tindroid.SocialMediaFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

public final class SocialSaveCallback implements SocialReplyCallback {

    public final SocialMediaFragment fragment;
    public final int requestCode;
    public final boolean isSaveRequest;

    public SocialSaveCallback(SocialMediaFragment fragment, int requestCode, boolean isSaveRequest) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.isSaveRequest = isSaveRequest;
    }

    @Override
    public final void onResult(JSONObject json, SocialApi.Failure failure) {
        if (!fragment.isViewReady() || requestCode != fragment.refreshCounter) {
            return;
        }
        fragment.submitting = false;
        if (failure != null) {
            fragment.updateUi();
            fragment.showFailure(failure);
            return;
        }
        try {
            if (isSaveRequest) {
                // Uses the nested result object when present, otherwise the whole reply; a null
                // reply throws here and ends in the catch below.
                JSONObject result = json.optJSONObject("result");
                fragment.attachReceipt(result != null ? result : json);
            }
            fragment.restoreDraft();
        } catch (Exception ignored) {
            fragment.updateUi();
            fragment.setStatus("保存结果暂时无法确认，请重试查询");
        }
    }
}
