package unnamed;

/**
 * Compose's composable-lambda factory: the block is remembered at its slot and handed back.
 */
public final class ComposableLambdas {
    public static Object create(int key, Object block, ComposeContextImpl composer) {
        Object held = composer.rememberedValue();
        if (held == ComposeConstants.EMPTY) {
            held = block;
            composer.updateRememberedValue(held);
        }
        return held;
    }
}
