/*
 * Walks the keys of a map builder by storage index, returning each key and advancing the shared
 * iterator position.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.markers.KMutableIterator;

public final class MapBuilderKeysIterator extends MapBuilderIterator implements Iterator, KMutableIterator {
    @Override // java.util.Iterator
    public final Object next() {
        checkForComodification();
        // lastIndex keeps the slot of the key being returned, and index moves one past it before
        // moveToNextEntry runs. At or past length(), no key is read.
        int current = this.index;
        MapBuilder mapBuilder = (MapBuilder) this.map;
        if (current < length()) {
            this.lastIndex = current;
            this.index = current + 1;
            Object key = keysArray()[current];
            moveToNextEntry();
            return key;
        }
        CollectionErrors.throwNoSuchElement();
        return null;
    }

    public MapBuilderKeysIterator(MapBuilder mapBuilder) {
        super(mapBuilder);
    }
}
