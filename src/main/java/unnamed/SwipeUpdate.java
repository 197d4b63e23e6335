package unnamed;

/**
 * A step of a back swipe: its offset and the edge it started from (0 left, 1 right).
 */
public final class SwipeUpdate {
    public final float offset;
    public final int edgeIndex;

    public SwipeUpdate(float offset, int edgeIndex) {
        this.offset = offset;
        this.edgeIndex = edgeIndex;
    }
}
