/*
 * Holds the one log tag that all bounds calculators share.
 */
package unnamed;

/**
 * What the bounds calculators share: the tag they log under.
 */
public final class BoundsCalculatorCompanion {
    public static final String TAG = "BoundsCalculator";
}
