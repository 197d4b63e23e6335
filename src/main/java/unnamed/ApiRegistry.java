/*
 * A stateless singleton; INSTANCE is its only instance.
 */
package unnamed;

/** Stand-in for the GMS API availability registry. */
public final class ApiRegistry {
    public static final ApiRegistry INSTANCE = new ApiRegistry();

    private ApiRegistry() {}
}
