/*
 * Keeps one value per class in a HashMap whose initial capacity the constructor sets.
 */
package unnamed;

import java.util.HashMap;

/** Values kept by their type, sized for the expected number of types. */
public final class TypedStore {
    public final HashMap<Class<?>, Object> values;

    public TypedStore(int capacity) {
        // A negative capacity throws IllegalArgumentException.
        this.values = new HashMap<>(capacity);
    }
}
