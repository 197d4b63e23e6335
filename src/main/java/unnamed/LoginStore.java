/*
 * Wraps the SharedPreferences that hold sign-in entries.
 */
package unnamed;

import android.content.SharedPreferences;

/** The preferences that a sign-in keeps its entries in. */
public final class LoginStore {
    public final SharedPreferences preferences;

    public LoginStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void discard(String key) {
        // apply changes memory at once and writes to disk in the background. Removing a key that
        // is not there changes nothing.
        preferences.edit().remove(key).apply();
    }
}
