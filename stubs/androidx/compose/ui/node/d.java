// Stand-in for Compose code under its R8 name, written from the compose helpers' calls.
package androidx.compose.ui.node;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's ComposeUiNode companion under its R8 name: the layout-node constructor and
 * setters. The layout engine is not rebuilt; a node is a map of the properties set on it.
 */
public final class d {
    public static final Function0 b = HashMap::new;
    public static final Function2 d = setter("modifier");
    public static final Function2 e = setter("compositionLocalMap");
    public static final Function2 f = setter("measurePolicy");
    public static final Function2 g = setter("compositeKeyHash");
    /** Marks the node as updated by its composition. */
    public static final Function1 h_2 = node -> {
        ((Map) node).put("updated", Boolean.TRUE);
        return Unit.INSTANCE;
    };

    private static Function2 setter(String property) {
        return (node, value) -> {
            ((Map) node).put(property, value);
            return Unit.INSTANCE;
        };
    }
}
