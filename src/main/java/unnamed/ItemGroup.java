/*
 * Holds the list of items that an index is looked up in, kept exactly as it was given.
 */
package unnamed;

import java.util.List;

/** A group of items that IndexedItem picks from by index. */
public final class ItemGroup {
    public final List items;

    public ItemGroup(List items) {
        this.items = items;
    }
}
