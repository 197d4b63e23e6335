/*
 * create returns a fresh RegistryKey on each call, and RegistryKey keeps Object's identity
 * equality, so no two keys match.
 */
package unnamed;

/**
 * Makes registry keys.
 */
public final class RegistryKeys {
    private RegistryKeys() {
    }

    public static RegistryKey create() {
        return new RegistryKey();
    }
}
