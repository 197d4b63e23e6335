package unnamed;

/**
 * A candidate stream of one kind, ranked by its selection score.
 */
public final class StreamSet implements Comparable {
    public final int score;

    public StreamSet(int score) {
        this.score = score;
    }

    public int compareSet(StreamSet other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public int compareTo(Object other) {
        return compareSet((StreamSet) other);
    }
}
