package unnamed;

import java.util.BitSet;

/**
 * A set of int flags, such as the event types of one batch of player events.
 */
public final class Callback {
    public final BitSet a;

    public Callback(BitSet flags) {
        this.a = flags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Callback && ((Callback) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
