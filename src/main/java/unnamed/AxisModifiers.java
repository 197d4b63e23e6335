/*
 * Appends the axis value to the end of an existing chain through then, after all of the chain's
 * earlier elements.
 */
package unnamed;

/** Chains the axis element onto a modifier. */
public final class AxisModifiers {
    private AxisModifiers() {}

    public static ModifierChain forAxis(ModifierChain modifier, AxisConfig axis) {
        return modifier.then(axis);
    }
}
