/*
 * Holds one Handler given at construction.
 */
package unnamed;

import android.os.Handler;

/** A Handler on the looper a player's updates run on. */
public final class LooperHandler {
    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }
}
