/*
 * A Function0 that runs when a keyed item leaves. It scans the current items in itemsState, and
 * only when none carries the same key does it move the key from the rendered set into the removed
 * set. ItemContentLambda takes the key out of removed again if the item comes back.
 */
package unnamed;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when a keyed item leaves the composition: if no current item has its key any more, the key
 * moves from the rendered set to the removed set.
 */
public final class ItemRemovalAction implements Function0 {
    public final Object key;
    public final Set rendered;
    public final Set removed;
    public final ObservableState itemsState;
    public final ObservableState listState;

    public ItemRemovalAction(Object key, Set rendered, Set removed, ObservableState itemsState, ObservableState listState) {
        this.key = key;
        this.rendered = rendered;
        this.removed = removed;
        this.itemsState = itemsState;
        this.listState = listState;
    }

    @Override
    public Object invoke() {
        // itemsState must hold an Iterable whose elements are KeyedItem; any other element type
        // fails the cast.
        for (Object item : (Iterable) itemsState.getValue()) {
            // A match means the item is still present under that key, so both sets are left
            // untouched.
            if (Equality.areEqual(((KeyedItem) item).key, key)) {
                return Unit.INSTANCE;
            }
        }
        rendered.remove(key);
        removed.add(key);
        return Unit.INSTANCE;
    }
}
