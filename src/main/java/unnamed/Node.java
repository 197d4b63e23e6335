package unnamed;

/**
 * A node of a tree.
 */
public interface Node {
}
