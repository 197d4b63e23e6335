/*
 * Holds a record's match count, int score and two display texts, all fixed at construction.
 */
package unnamed;

/**
 * A search record: how often it matched, its score, and the two texts it is shown with.
 */
public final class ScoredRecord {
    public final int hits;
    public final int score;
    public final String title;
    public final String subtitle;

    public ScoredRecord(int hits, int score, String title, String subtitle) {
        this.hits = hits;
        this.score = score;
        this.title = title;
        this.subtitle = subtitle;
    }
}
