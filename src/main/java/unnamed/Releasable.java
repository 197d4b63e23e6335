package unnamed;

/**
 * Resource that adds a single release operation for callers to invoke.
 */
public interface Releasable extends Resource {
    void release();
}
