/*
 * A restart lambda that calls ItemsComposeUtils.renderItems again with the items, the list and the
 * rendered and removed sets it captured, using the composer it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns ItemsComposeUtils.renderItems with its arguments and flags. Kind 1 is the only one.
 */
public final class ItemsRestartLambda implements Function2 {
    public final ArrayList items;
    public final List list;
    public final Set rendered;
    public final Set removed;
    public final int flags;
    public final int kind;

    public ItemsRestartLambda(ArrayList items, List list, Set rendered, Set removed, int flags, int kind) {
        this.items = items;
        this.list = list;
        this.rendered = rendered;
        this.removed = removed;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // flags | 1 always sets the lowest bit, whatever flags held: 4 becomes 5, and 5 stays 5.
        ItemsComposeUtils.renderItems(items, list, rendered, removed, (ComposeContext) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
