package unnamed;

import java.util.IdentityHashMap;

/**
 * Stand-in for the constraint layout engine's linear solver, which is not rebuilt here: it gives
 * one variable an anchor and takes fixed values, but solves no equations.
 */
public final class LinearSolver {
    public final IdentityHashMap<Object, SolverVariable> variables = new IdentityHashMap<>();

    /** The anchor's final value where one was set, else 0. */
    public static int anchorValue(WidgetAnchor anchor) {
        return anchor != null && anchor.hasFinalValue ? anchor.getFinalValue() : 0;
    }

    public SolverVariable createObjectVariable(Object anchor) {
        return variables.computeIfAbsent(anchor, key -> new SolverVariable());
    }

    public void fixVariable(SolverVariable variable, int value) {
        variable.value = value;
    }

    public SolverRow createRow() {
        return new SolverRow();
    }

    public void addConstraint(SolverRow row) {
    }

    /** a = b + offset. */
    public void addOffsetEquality(SolverVariable a, SolverVariable b, int offset, int strength) {
    }

    /** a >= b + margin. */
    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
    }
}
