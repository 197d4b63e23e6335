/*
 * The single instance is created when the class loads, and the private constructor keeps
 * getInstance the only way to reach it.
 */
package unnamed;

import android.content.Context;

/** Stand-in for the GMS client supervisor: one per process, whatever the context. */
public final class SettingsProvider {
    private static final SettingsProvider INSTANCE = new SettingsProvider();

    private SettingsProvider() {}

    public static SettingsProvider getInstance(Context context) {
        return INSTANCE;
    }
}
