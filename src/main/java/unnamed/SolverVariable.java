package unnamed;

/** A value the {@link LinearSolver} decides, such as the position of an anchor. */
public final class SolverVariable {
    public int value;
}
