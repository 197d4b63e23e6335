/*
 * Holds the factory as a plain Object, with the kind number, both fixed at construction.
 */
package unnamed;

/**
 * Adapts a factory to the registry: the factory and the kind of registration.
 */
public final class FactoryAdapter {
    public final Object target;
    public final int kind;

    public FactoryAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
