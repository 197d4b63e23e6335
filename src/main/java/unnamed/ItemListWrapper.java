/*
 * ItemContainer that keeps the given raw List itself, without copying it.
 */
package unnamed;

import java.util.List;

public final class ItemListWrapper implements ItemContainer {
    public final List items;

    public ItemListWrapper(List items) {
        this.items = items;
    }
}
