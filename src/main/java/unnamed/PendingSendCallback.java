/*
 * Settles the outcome of a pending write, then releases the key's lock and passes the outcome on.
 * Successes and service-sent 4xx refusals count as settled and go to store.matchesPending; other
 * failures skip the store.
 */
package unnamed;

import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * Settles a pending write once the service answered it, on a first send or on a resend after the
 * service knew no record of it: the stored record is dropped when the outcome is known (a success,
 * or a refusal that left no trace on the service), kept when it is not (no answer, a retryable or
 * server error), so that "恢复上次操作" can confirm or resend it. Then the lock is released and the
 * caller gets the outcome.
 */
public final class PendingSendCallback implements SocialReplyCallback {
    public final PendingOperationStore store;
    public final String key;
    public final JSONObject record;
    public final String lockToken;
    public final SocialReplyCallback callback;

    public PendingSendCallback(PendingOperationStore store, String key, JSONObject record, String lockToken, SocialReplyCallback callback) {
        this.store = store;
        this.key = key;
        this.record = record;
        this.lockToken = lockToken;
        this.callback = callback;
    }

    @Override
    public final void onResult(JSONObject data, SocialApi.Failure failure) {
        SocialApi.Failure result = failure;
        // A 4xx the service sent itself means the write was refused and not applied.
        boolean settled = failure == null || (failure.status >= 400 && failure.status < 500 && !failure.retryable);
        if (settled) {
            try {
                store.matchesPending(key, record);
            } catch (Exception e) {
                // A store error turns a success into a local storage failure; an existing failure
                // is kept as it is.
                if (result == null) result = PendingOperationStore.localStorageFailure();
            }
        }
        // Runs before the caller is told, including when the store call threw an Exception, since
        // that is caught above.
        PendingOperationStore.releaseLock(key, lockToken);
        // Data is passed only when there is no failure; any failure replaces it with null.
        callback.onResult(result == null ? data : null, result);
    }
}
