/*
 * Holds one long score for ranking, fixed at construction.
 */
package unnamed;

/**
 * An entry ranked by its score.
 */
public final class ScoredEntry {
    public final long score;

    public ScoredEntry(long score) {
        this.score = score;
    }
}
