/*
 * Holds an object pool's size, fixed at construction.
 */
package unnamed;

/** The size of an ObjectPool. */
public final class PoolConfig {
    public final int size;

    public PoolConfig(int size) {
        this.size = size;
    }
}
