/*
 * Describes one API call: the features it requires, the operation that runs it and a method key,
 * all fixed at construction.
 */
package unnamed;

/**
 * A call to a Play services API: the features it needs, the operation that does it and the key of
 * its method.
 */
public final class ApiCall {
    public final ApiFeature[] features;
    public final CallOperation operation;
    public final int methodKey;

    public ApiCall(ApiFeature[] features, CallOperation operation, int methodKey) {
        this.features = features;
        this.operation = operation;
        this.methodKey = methodKey;
    }
}
