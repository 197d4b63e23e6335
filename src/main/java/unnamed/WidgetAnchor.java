/*
 * Ties a side type to its LayoutWidget. It also holds an optional fixed position and the solver
 * variable that was last assigned to it.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;

/** One side of a {@link LayoutWidget}; it may carry a final position decided outside the solver. */
public final class WidgetAnchor {
    public final LayoutWidget owner;
    public final ConstraintAnchor.Type type;
    public boolean hasFinalValue;
    public int finalValue;
    /** The variable of the last {@link LinearSolver} that placed this anchor. */
    public SolverVariable variable;

    public WidgetAnchor(LayoutWidget owner, ConstraintAnchor.Type type) {
        this.owner = owner;
        this.type = type;
    }

    public void setFinalValue(int value) {
        finalValue = value;
        hasFinalValue = true;
    }

    /**
     * Returns finalValue whether or not one was set, so it is 0 before any setFinalValue call.
     * Check hasFinalValue first.
     */
    public int getFinalValue() {
        return finalValue;
    }
}
