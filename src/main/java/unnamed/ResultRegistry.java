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
    public final HashMap<Integer, String> a_2 = new HashMap<>();
    /** The keys of the requests that were launched and await an answer. */
    public final ArrayList<String> d = new ArrayList<>();
    /** Key to its registration. */
    public final HashMap<String, Registration> e = new HashMap<>();
    /** Parked results, as their callbacks take them. */
    public final HashMap<String, Object> f = new HashMap<>();
    /** Parked results, as activities answered them. */
    public final HashMap<String, Object> g = new HashMap<>();

    /** Delivers an activity's answer to request code; false if no key has that code. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a_2.get(requestCode);
        if (key == null) return false;
        Registration registration = e.get(key);
        Instrumentation.ActivityResult result = new Instrumentation.ActivityResult(resultCode, data);
        if (registration == null || registration.a == null) {
            f.remove(key);
            g.put(key, result);
        } else if (d.remove(key)) {
            registration.a.onResult(result);
        }
        return true;
    }
}
