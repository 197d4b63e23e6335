/*
 * Assembles an ApiCall, which defaults to no features and method key 0.
 */
package unnamed;

/**
 * Builds an ApiCall.
 */
public final class ApiCallBuilder {
    public ApiFeature[] features = new ApiFeature[0];
    public CallOperation operation;
    public int methodKey;

    public ApiCall build() {
        // The operation is the one required part, and build fails without it.
        if (operation == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return new ApiCall(features, operation, methodKey);
    }
}
