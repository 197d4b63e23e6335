/*
 * Exposes the key that traversals match a node by.
 */
package unnamed;

/**
 * A node that traversals find by its key.
 */
public interface TraversableKeyNode {
    Object traversalKey();
}
