/*
 * Subclasses make a new node in a and bring an existing node up to date in c.
 */
package unnamed;

/**
 * A modifier element: creates its node, and updates a node it made before.
 */
public abstract class DragAndDropNodeBase {
    public abstract NodeValue a();

    public abstract void c(NodeValue nodeValue);
}
