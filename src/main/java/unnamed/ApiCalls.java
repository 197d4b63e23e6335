/*
 * Entry point that hands out a fresh ApiCallBuilder on each call.
 */
package unnamed;

/**
 * Starts the building of Play services API calls.
 */
public final class ApiCalls {
    private ApiCalls() {
    }

    public static ApiCallBuilder builder() {
        return new ApiCallBuilder();
    }
}
