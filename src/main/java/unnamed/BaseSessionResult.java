/*
 * Immutable record of the session, result code and data bundle a session ends with, all set once
 * in the constructor. Each subclass supplies its own handling of a cancel and an error.
 */
package unnamed;

import android.os.Bundle;

/** A session's result (code and data); subclasses decide what a cancel and an error do. */
public abstract class BaseSessionResult {
    public final Session baseSession;
    public final int resultCode;
    public final Bundle data;

    public BaseSessionResult(Session session, int resultCode, Bundle data) {
        this.baseSession = session;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** Returns whether the cancel was handled. */
    public abstract boolean onCancel();

    public abstract void onError(Failure error);
}
