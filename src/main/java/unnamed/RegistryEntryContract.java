package unnamed;

/**
 * An entry of a registry.
 */
public interface RegistryEntryContract {
}
