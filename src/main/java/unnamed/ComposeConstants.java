/*
 * Holds the slot marker EMPTY and nine alignments, each built from a (horizontal, vertical) pair.
 * In each pair, -1 is start or top, 0 is center and 1 is end or bottom.
 */
package unnamed;

/**
 * The nine box alignments, and EMPTY: what a composer hands back for a slot that holds nothing yet.
 */
public final class ComposeConstants {
    /**
     * Compared by identity: ComposeContextImpl.changed treats only this exact instance as an empty
     * slot.
     */
    public static final ComposeConstants EMPTY = new ComposeConstants();
    public static final PositionAlignment topStart = new PositionAlignment(-1f, -1f);
    public static final PositionAlignment topCenter = new PositionAlignment(0f, -1f);
    public static final PositionAlignment topEnd = new PositionAlignment(1f, -1f);
    public static final PositionAlignment centerStart = new PositionAlignment(-1f, 0f);
    public static final PositionAlignment center = new PositionAlignment(0f, 0f);
    public static final PositionAlignment centerEnd = new PositionAlignment(1f, 0f);
    public static final PositionAlignment bottomStart = new PositionAlignment(-1f, 1f);
    public static final PositionAlignment bottomCenter = new PositionAlignment(0f, 1f);
    public static final PositionAlignment bottomEnd = new PositionAlignment(1f, 1f);
}
