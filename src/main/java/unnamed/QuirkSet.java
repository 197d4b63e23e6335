/*
 * Looks up the device's quirk objects by class.
 */
package unnamed;

import java.util.ArrayList;

/** The camera quirks that apply to this device. */
public final class QuirkSet {
    public final ArrayList<Object> quirks = new ArrayList<>();

    /** The quirk of that class, or null if the device doesn't have it. */
    public <T> T find(Class<T> type) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses, and the first match in list order wins.
            if (type.isInstance(quirk)) return type.cast(quirk);
        }
        return null;
    }
}
