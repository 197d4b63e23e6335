/*
 * A shared static map from each intent to its wake lock. complete drops the intent's entry and
 * releases its lock.
 */
package unnamed;

import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;

/** The wake locks held while intents are handled in the background, one for each intent. */
public final class WakefulIntents {
    public static final HashMap<Intent, PowerManager.WakeLock> held = new HashMap<>();

    private WakefulIntents() {
    }

    /** The intent is handled: the wake lock held for it, if any, is released. */
    public static void complete(Intent intent) {
        PowerManager.WakeLock lock;
        synchronized (held) {
            // Intent compares by identity, so the caller must pass the same object that was
            // stored. The release below runs outside the lock.
            lock = held.remove(intent);
        }
        // A lock that is already released is not released again, and an unknown intent does
        // nothing.
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
