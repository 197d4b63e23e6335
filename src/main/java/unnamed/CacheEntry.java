package unnamed;

/**
 * An entry of the cache that a value reference belongs to.
 */
public interface CacheEntry {
}
