/*
 * Carries the alignment and the constraint-propagation choice that one Box layout measures with.
 */
package unnamed;

/**
 * The Box measure policy for one alignment; propagate passes the minimum constraints to the children.
 */
public final class AlignedMeasurePolicy implements LayoutPolicy {
    public final PositionAlignment alignment;
    public final boolean propagate;

    public AlignedMeasurePolicy(PositionAlignment alignment, boolean propagate) {
        this.alignment = alignment;
        this.propagate = propagate;
    }
}
