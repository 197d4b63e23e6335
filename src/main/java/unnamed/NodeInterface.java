package unnamed;

/**
 * The contract of a tree node; it declares no members of its own.
 */
public interface NodeInterface {
}
