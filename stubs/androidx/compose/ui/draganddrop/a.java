// Stand-in for Compose code under its R8 name, written from the compose helpers' calls.
package androidx.compose.ui.draganddrop;

import unnamed.NodeValue;

/**
 * Stand-in for Compose's drag-and-drop modifier node under its R8 name: it holds the node it wraps.
 */
public final class a {
    public final NodeValue a;

    public a(NodeValue a) {
        this.a = a;
    }
}
