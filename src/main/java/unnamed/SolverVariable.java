/*
 * Wraps the library's solver variable, fixed at construction, with a mutable int value stored
 * alongside it.
 */
package unnamed;

/** A value the {@link LinearSolver} decides, such as the position of an anchor. */
public final class SolverVariable {
    /** The library's variable that the solver hands this one on as. */
    public final androidx.constraintlayout.core.SolverVariable variable;
    public int value;

    public SolverVariable(androidx.constraintlayout.core.SolverVariable variable) {
        this.variable = variable;
    }
}
