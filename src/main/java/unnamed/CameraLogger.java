/*
 * Thin wrapper over android.util.Log that asks isLoggable before writing each debug or warning
 * line.
 */
package unnamed;

import android.util.Log;

/**
 * The camera code's log: a line goes out only where its level is loggable for the tag.
 */
public final class CameraLogger {
    private CameraLogger() {
    }

    public static boolean isLoggable(int level, String tag) {
        // Takes the level first and hands the two on in the platform's order, tag first.
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        if (isLoggable(Log.DEBUG, tag)) {
            Log.d(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (isLoggable(Log.WARN, tag)) {
            Log.w(tag, message);
        }
    }
}
