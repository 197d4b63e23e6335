/*
 * Session result callback: a cancel reports the default failure to the session's listener, and an
 * error either triggers a fallback or is reported.
 */
package unnamed;

import android.os.Bundle;

public final class SessionResultCallback extends BaseSessionResult {
    public final Session session;

    public SessionResultCallback(Session session, int resultCode, Bundle data) {
        super(session, resultCode, data);
        this.session = session;
    }

    @Override
    public final boolean onCancel() {
        session.listener.report(Failure.DEFAULT);
        return true;
    }

    @Override
    public final void onError(Failure error) {

        // Only a FallbackSession that can still fall back retries; every other error goes to the
        // listener unchanged.
        if (session instanceof FallbackSession && session.canFallBack()) {
            session.fallBack();

        } else {
            session.listener.report(error);
            System.currentTimeMillis();

        }
    }
}
