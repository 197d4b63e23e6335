/*
 * A view over a Callback's flag bit set. containsAny reports whether at least one of the given
 * flag indices is set.
 */
package unnamed;

public final class FlagSet {

    public final Callback bits;

    public FlagSet(Callback bitSet) {
        this.bits = bitSet;
    }

    /**
     * Stops at the first set flag and returns false when called with no arguments. E.g. with flags
     * 2 and 5 set, containsAny(1, 5) is true.
     */
    public final boolean containsAny(int... flags) {
        for (int flag : flags) {
            if (bits.flags.get(flag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlagSet)) {
            return false;
        }
        FlagSet flagSet = (FlagSet) object;
        return bits.equals(flagSet.bits);
    }

    @Override
    public final int hashCode() {
        return bits.flags.hashCode();
    }
}
