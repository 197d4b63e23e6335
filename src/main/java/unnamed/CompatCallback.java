package unnamed;

/**
 * A callback of the compatibility providers.
 */
public interface CompatCallback {
}
