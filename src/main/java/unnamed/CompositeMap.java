/*
 * Presents a list of entries followed by an overflow map as one map. The entry set iterates both
 * through MultiIterator and sums their sizes.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map kept as a list of entries followed by an overflow map; its entry set walks both, in that
 * order, and removes through the iterator.
 */
public final class CompositeMap extends AbstractMap {
    /** Counts structural changes of every such map. */
    public static int version;

    public final List entries;
    public final Map map;

    public CompositeMap(List entries, Map map) {
        this.entries = entries;
        this.map = map;
    }

    public void beginUpdate() {
        // The counter is static, so it is shared by every instance.
        version++;
    }

    public Object removeAt(int index) {
        // Removes from the entry list only and returns the removed entry's value; the overflow map
        // is untouched.
        return ((Map.Entry) entries.remove(index)).getValue();
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MultiIterator(CompositeMap.this, 0);
            }

            @Override
            public int size() {
                // The size is the sum of both parts.
                return entries.size() + map.size();
            }
        };
    }
}
