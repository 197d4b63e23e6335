package unnamed;

/**
 * Whether a drawable's content is loading, loaded or failed.
 */
public interface LoadState {
}
