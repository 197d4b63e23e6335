package unnamed;

/** Compose's Composer, as the compose helpers take it; ComposeContextImpl is the one used. */
public interface ComposeContext {
}
