/*
 * Keeps coefficients by variable in insertion order, so iteration order is stable.
 */
package unnamed;

import java.util.LinkedHashMap;

/** A linear equation for the {@link LinearSolver}: the sum of coefficient × variable is 0. */
public final class SolverRow {
    public final LinkedHashMap<SolverVariable, Float> variables = new LinkedHashMap<>();
}
