/*
 * Presents the first size slots of an entry array, followed by an overflow map, as one map. The
 * entry set iterates both through MultiIterator; removeAt closes the gap in the array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map kept as an array of entries (the first size slots in use) followed by an overflow map;
 * its entry set walks both, in that order, and removes through the iterator.
 */
public final class CompositeTable extends AbstractMap {
    /** Counts structural changes of every such table. */
    public static int version;

    public final Map.Entry[] entries;
    /**
     * The slots from index size onward are null.
     */
    public int size;
    public final Map map;

    public CompositeTable(Map.Entry[] entries, int size, Map map) {
        this.entries = entries;
        this.size = size;
        this.map = map;
    }

    public void beginUpdate() {
        version++;
    }

    public Object removeAt(int index) {
        Object value = entries[index].getValue();
        // Example: with size 4, removing index 1 copies entries 2 and 3 down to 1 and 2, then
        // nulls slot 3, leaving size 3.
        System.arraycopy(entries, index + 1, entries, index, size - index - 1);
        // Clearing the freed slot drops the array's reference to the moved entry.
        entries[--size] = null;
        return value;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MultiIterator(CompositeTable.this, 2);
            }

            @Override
            public int size() {
                // Array entries in use plus the overflow map's size.
                return size + map.size();
            }
        };
    }
}
