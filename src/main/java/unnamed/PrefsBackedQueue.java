/*
 * Keeps the queue's strings in an in-memory deque, next to the preferences, key and separator used
 * to store them.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** A queue of strings that is saved in preferences under key, each item followed by separator. */
public final class PrefsBackedQueue {
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    /**
     * Follows every item, the last one included, so an empty queue stores no separator at all.
     */
    public final String separator;

    public PrefsBackedQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
