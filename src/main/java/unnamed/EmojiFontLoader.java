/*
 * Holds the application context rather than the one passed in, so the loader keeps no Activity
 * alive.
 */
package unnamed;

import android.content.Context;

/** Loads the emoji font in the background, from the font provider that the device has. */
public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
