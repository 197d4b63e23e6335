/*
 * Handles the server's reply to a query about an earlier pending operation. It checks that the
 * reply confirms the same operation, releases the operation's lock and hands the outcome to the
 * wrapped callback. A 404 instead resends the stored request with a PendingSendCallback that takes
 * over the key, lock token and callback.
 */
package unnamed;

import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

public final class OperationResultCallback implements SocialReplyCallback {
    public final PendingOperationStore store;
    public final String key;
    public final String lockToken;
    public final JSONObject request;
    public final SocialReplyCallback callback;
    public final String operationId;

    public OperationResultCallback(final PendingOperationStore store, final String key, final String lockToken, final JSONObject request, final SocialReplyCallback callback, final String operationId) {
        this.store = store;
        this.key = key;
        this.lockToken = lockToken;
        this.request = request;
        this.callback = callback;
        this.operationId = operationId;
    }

    @Override
    public final void onResult(final JSONObject jsonObject, final SocialApi.Failure failure) {
        SocialApi.Failure result = failure;
        // On 404 the original request is resent and PendingSendCallback takes over. This path returns
        // before releaseLock, so the lock is not released here.
        if (failure != null && failure.status == 404) {
            // The operation record is unknown to the server: send the original request again.
            store.api.sendRequest(request.optString("method"), request.optString("path"), null, request.optJSONObject("body"), key, new PendingSendCallback(store, key, request, lockToken, callback));
            return;
        }
        // Server failures other than 404 pass through unchanged; only a success is checked
        // further.
        if (failure == null) {
            try {
                // A success counts only with status "completed", the expected operation_id and a
                // result object. Anything else becomes an INVALID_RESPONSE failure with a fixed
                // message.
                if (jsonObject == null || !"completed".equals(jsonObject.optString("status")) || !operationId.equals(jsonObject.optString("operation_id")) || jsonObject.optJSONObject("result") == null) {
                    result = new SocialApi.Failure(0, "INVALID_RESPONSE", "\u64cd\u4f5c\u7ed3\u679c\u5c1a\u672a\u786e\u8ba4\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u67e5\u8be2", null, false);
                }
                else {
                    // The locally stored pending record must still match the request; otherwise
                    // the result is OPERATION_CHANGED.
                    if (!store.matchesPending(key, request)) {
                        result = new SocialApi.Failure(0, "OPERATION_CHANGED", "\u64cd\u4f5c\u8bb0\u5f55\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u8bfb\u53d6\u5f53\u524d\u7ed3\u679c", null, false);
                    }
                }
            }
            catch (Exception ex) {
                // Any exception while checking is reported as a local storage failure.
                result = PendingOperationStore.localStorageFailure();
            }
        }
        // The lock is released before the callback runs, on every path that reaches here.
        PendingOperationStore.releaseLock(key, lockToken);
        // The JSON is passed only when no failure is set, and a null reply always becomes a
        // failure above, so exactly one argument is non-null.
        callback.onResult(result == null ? jsonObject : null, result);
    }
}
