/*
 * Maps an activity's request code to a key. It then either delivers the answer to that key's
 * callback or parks it in activityResults when no callback is registered.
 */
package unnamed;

import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Routes the answers of launched requests to their callbacks by key. A result whose callback is
 * not there yet is parked until the key is registered again.
 */
public final class ResultRegistry {
    /** Request code to key. */
    public final HashMap<Integer, String> keysByRequestCode = new HashMap<>();
    /** The keys of the requests that were launched and await an answer. */
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    /** Key to its registration. */
    public final HashMap<String, Registration> registrations = new HashMap<>();
    /** Parked results, as their callbacks take them. */
    public final HashMap<String, Object> parsedResults = new HashMap<>();
    /** Parked results, as activities answered them. */
    public final HashMap<String, Object> activityResults = new HashMap<>();

    /** Delivers an activity's answer to request code; false if no key has that code. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keysByRequestCode.get(requestCode);
        if (key == null) return false;
        Registration registration = registrations.get(key);
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(resultCode, data);
        // With no callback, the raw answer is parked and any parsed result parked earlier for the
        // key is dropped, so only the latest answer waits.
        if (registration == null || registration.callback == null) {
            parsedResults.remove(key);
            activityResults.put(key, result);
        } else if (launchedKeys.remove(key)) {
            registration.callback.onResult(result);
        }
        // This is true whenever the code is known, even when the answer was parked or not
        // delivered.
        return true;
    }
}
