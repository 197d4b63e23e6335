/*
 * Wraps a keyed item's content as a Function2. Each call first drops the item's key from the
 * shared removed set, then runs the item's own content with the same composer and change flags,
 * and returns Unit.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The content of a wrapped item: an item shown again is no longer removed, then its own content
 * composes.
 */
public final class ItemContentLambda implements Function2 {
    public final Set removed;
    public final Object key;
    public final Set rendered;
    public final ObservableState listState;
    public final List list;
    public final KeyedItem item;

    public ItemContentLambda(Set removed, Object key, Set rendered, ObservableState listState, List list, KeyedItem item) {
        this.removed = removed;
        this.key = key;
        this.rendered = rendered;
        this.listState = listState;
        this.list = list;
        this.item = item;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // This runs before the content composes, so a key that is shown again stops counting as
        // removed. Removing a key that is not in the set changes nothing.
        removed.remove(key);
        ((Function2) item.content).invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
