/*
 * Holds the receiver that gets either a List on success or a Throwable on error, through the
 * platform's OutcomeReceiver.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.List;

/** Hands a list result, or the error that replaced it, to the caller's callback. */
public final class ResultRelay {
    public final OutcomeReceiver<List, Throwable> callback;

    public ResultRelay(OutcomeReceiver<List, Throwable> callback) {
        this.callback = callback;
    }
}
