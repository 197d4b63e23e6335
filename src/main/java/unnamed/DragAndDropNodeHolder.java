/*
 * Wraps one node as a DragAndDropNodeBase. a() returns the node's value, equality is by identity
 * only, and the hash comes from that same value.
 */
package unnamed;

public final class DragAndDropNodeHolder extends DragAndDropNodeBase {
    public final androidx.compose.ui.draganddrop.a node;

    public DragAndDropNodeHolder(androidx.compose.ui.draganddrop.a node) {
        this.node = node;
    }

    @Override
    public final NodeValue a() {
        return node.a;
    }

    @Override
    public final void c(NodeValue nodeValue) {
        NodeType typedNode = (NodeType) nodeValue;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return node.a.hashCode();
    }
}
