/*
 * An immutable holder of one RegistryHolder, set at construction.
 */
package unnamed;

/** Wraps a RegistryHolder, whose entries it looks values up in. */
public final class WrapperHolder {
    public final RegistryHolder registry;

    public WrapperHolder(RegistryHolder registry) {
        this.registry = registry;
    }
}
