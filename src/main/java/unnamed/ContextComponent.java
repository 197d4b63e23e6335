/*
 * Holds the Context that a component is made for.
 */
package unnamed;

import android.content.Context;

/** A component made on demand for the application context. */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
