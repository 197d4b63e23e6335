package unnamed;

/**
 * Identifies one stream of a camera graph.
 */
public interface StreamKey {
}
