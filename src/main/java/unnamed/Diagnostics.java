/*
 * Logs an unexpected state without throwing and lets the caller go on.
 */
package unnamed;

import android.util.Log;

/** Reports states the code doesn't expect but goes on from. */
public final class Diagnostics {
    private Diagnostics() {}

    public static void reportUnexpected() {
        // The fresh exception is only logged, so that the log carries a stack trace.
        Log.e("Diagnostics", "Unexpected state", new IllegalStateException());
    }
}
