/*
 * Pairs a client component with the factory that builds it from the client's other components.
 */
package unnamed;

/**
 * A component that a client can hold, with the factory that makes it from the client's other
 * components.
 */
public final class Component {
    public final ComponentFactory factory;

    public Component(ComponentFactory factory) {
        this.factory = factory;
    }
}
