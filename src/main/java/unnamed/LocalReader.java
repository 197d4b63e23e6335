/*
 * A static helper that looks a key up in a node's locals.
 */
package unnamed;

/** Reads a composition local at a node. */
public final class LocalReader {
    private LocalReader() {
    }

    /** The value the node holds under key, or null. */
    public static Object read(StyledNode node, Object key) {
        return node.locals.get(key);
    }
}
