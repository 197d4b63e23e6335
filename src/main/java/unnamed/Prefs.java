/*
 * Builds the default preference file name by appending _preferences to the package name, so
 * com.example.app becomes com.example.app_preferences.
 */
package unnamed;

import android.content.Context;

/** Names of the app's preference files. */
public final class Prefs {
    private Prefs() {}

    /** The default preference file, where the settings (pref_hostName, pref_useTLS) and the last login live. */
    public static String defaultFileName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
