/*
 * A single shared logger whose debug call forwards the tag and message to Android's Log.d
 * unchanged.
 */
package unnamed;

import android.util.Log;

/** The background-work log; one shared instance. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
