package unnamed;

/**
 * Base of the nodes of a tree; it declares no members of its own.
 */
public abstract class NodeBase {
}
