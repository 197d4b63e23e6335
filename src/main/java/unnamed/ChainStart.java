/*
 * Wraps an already computed comparison result in a new CompareChain so that later steps continue
 * from it.
 */
package unnamed;

/**
 * Starts a comparison chain from a step that was already compared.
 */
public final class ChainStart {
    private ChainStart() {
    }

    public static CompareChain withResult(int result) {
        return new CompareChain(result);
    }
}
