/*
 * Keeps one library LinearSystem and an identity map from anchor objects to SolverVariable
 * wrappers. Each add method passes its equation on and then calls solve. solve minimizes the
 * system and copies every mapped variable's rounded value into its wrapper. Values are therefore
 * current after every call, at the cost of one minimization per equation.
 */
package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;

import java.util.IdentityHashMap;

/**
 * The constraint layout engine's linear solver as the widgets call it: each equation is handed on
 * to the library's {@link LinearSystem}, which is solved again after it, so every variable holds
 * its value from what has been added so far.
 */
public final class LinearSolver {
    /**
     * Identity keys, so two anchor objects that compare equal still get separate variables.
     */
    public final IdentityHashMap<Object, SolverVariable> variables = new IdentityHashMap<>();
    private final LinearSystem system = new LinearSystem();

    /** The anchor's value from the last solver that placed it, else its final value, else 0. */
    public static int anchorValue(WidgetAnchor anchor) {
        // A variable takes priority over a final value; a null anchor gives 0.
        if (anchor != null && anchor.variable != null) {
            return anchor.variable.value;
        }
        return anchor != null && anchor.hasFinalValue ? anchor.getFinalValue() : 0;
    }

    public SolverVariable createObjectVariable(Object anchor) {
        // computeIfAbsent makes at most one variable per anchor object. A WidgetAnchor also gets
        // the variable stored in its own field, which is what anchorValue reads.
        return variables.computeIfAbsent(anchor, key -> {
            // The library makes position variables for its own anchors only, so each gets a blank one.
            SolverVariable variable = new SolverVariable(system.createObjectVariable(new ConstraintAnchor(null, ConstraintAnchor.Type.NONE)));
            if (key instanceof WidgetAnchor) {
                ((WidgetAnchor) key).variable = variable;
            }
            return variable;
        });
    }

    public void fixVariable(SolverVariable variable, int value) {
        system.addEquality(variable.variable, value);
        solve();
    }

    public SolverRow createRow() {
        return new SolverRow();
    }

    public void addConstraint(SolverRow row) {
        ArrayRow equation = system.createRow();
        // Each wrapper variable is swapped for the library variable it wraps, and its coefficient
        // is kept.
        row.variables.forEach((variable, coefficient) -> equation.variables.put(variable.variable, coefficient));
        system.addConstraint(equation);
        solve();
    }

    /** a = b + offset. */
    public void addOffsetEquality(SolverVariable a, SolverVariable b, int offset, int strength) {
        system.addEquality(a.variable, b.variable, offset, strength);
        solve();
    }

    /** a >= b + margin. */
    public void addGreaterThan(SolverVariable a, SolverVariable b, int margin, int strength) {
        system.addGreaterThan(a.variable, b.variable, margin, strength);
        solve();
    }

    /** Minimizes the system and rounds each variable's value to the nearest pixel. */
    private void solve() {
        try {
            // Any exception from minimize is rethrown as IllegalStateException, with the original
            // as its cause.
            system.minimize();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (SolverVariable variable : variables.values()) {
            // Only variables made through createObjectVariable are updated. Adding 0.5 and then
            // truncating rounds non-negative values to the nearest int, so 10.4 gives 10 and 10.5
            // gives 11. Negative values are truncated toward zero, so -0.7 gives 0.
            variable.value = (int) (variable.variable.computedValue + 0.5f);
        }
    }
}
