/*
 * Compares candidates by score: 5 against 3 gives a positive number, so the best sorts last.
 */
package unnamed;

/**
 * A track group candidate, ranked by its selection score.
 */
public final class TrackGroupInfo {
    public final int score;

    public TrackGroupInfo(int score) {
        this.score = score;
    }

    public int compareGroup(TrackGroupInfo other) {
        return Integer.compare(score, other.score);
    }
}
