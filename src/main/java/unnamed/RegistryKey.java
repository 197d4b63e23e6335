package unnamed;

/**
 * A key of the factory registry; each key is its own identity.
 */
public final class RegistryKey {
}
