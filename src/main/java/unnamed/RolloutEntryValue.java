/*
 * Pairs a rollout id with the id of the variant the device got; both strings are fixed at
 * construction.
 */
package unnamed;

/**
 * A rollout assignment's value: the rollout and the variant of it that the device is in.
 */
public final class RolloutEntryValue extends RolloutEntry {
    public final String rolloutId;
    public final String variantId;

    public RolloutEntryValue(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
