package unnamed;

/** A shared pool of objects, sized by its config. */
public final class ObjectPool {
    public final PoolConfig config;

    public ObjectPool(PoolConfig config) {
        this.config = config;
    }
}
