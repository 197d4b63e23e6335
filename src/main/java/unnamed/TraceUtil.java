/*
 * Checks whether tracing is on, and trims section names to the length Trace accepts.
 */
package unnamed;

import android.os.Trace;

/** Tracing helpers. */
public final class TraceUtil {
    private TraceUtil() {}

    public static boolean isEnabled() {
        // Trace.isEnabled exists only from API 29, so older devices report false without calling
        // it.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && Trace.isEnabled();
    }

    /** Trace section names are limited to 127 chars. */
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
