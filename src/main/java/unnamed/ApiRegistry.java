package unnamed;

/** Stand-in for the GMS API availability registry; e is its shared instance. */
public final class ApiRegistry {
    public static final ApiRegistry e = new ApiRegistry();

    private ApiRegistry() {}
}
