/*
 * Returns the given block unchanged; the key and the composer are ignored.
 */
package unnamed;

/**
 * Compose's composable-lambda factory. Recomposition tracking is the runtime's, so the block itself
 * is the lambda.
 */
public final class ComposableLambdas {
    public static Object create(int key, Object block, ComposeContextImpl composer) {
        return block;
    }
}
