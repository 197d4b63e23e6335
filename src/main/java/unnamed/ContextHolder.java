/*
 * Holds the Context that components are made for.
 */
package unnamed;

import android.content.Context;

/** Holds the application context that components are made for. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
