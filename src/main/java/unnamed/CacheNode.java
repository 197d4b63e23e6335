package unnamed;

/**
 * The cache node a value reference is copied for.
 */
public interface CacheNode {
}
