/*
 * Immutable wrapper carrying one child's alignment, for the box layout to read as parent data.
 */
package unnamed;

/**
 * A box child's own alignment, carried as its parent data.
 */
public final class BoxChildAlignment {
    public final PositionAlignment alignment;

    public BoxChildAlignment(PositionAlignment alignment) {
        this.alignment = alignment;
    }
}
