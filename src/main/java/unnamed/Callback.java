/*
 * A value class over a BitSet: two instances are equal when their bit sets are equal and hash the
 * same way, so two batches carrying the same event types match.
 */
package unnamed;

import java.util.BitSet;

/**
 * A set of int flags, such as the event types of one batch of player events.
 */
public final class Callback {
    public final BitSet flags;

    public Callback(BitSet flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Callback && ((Callback) o).flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }
}
