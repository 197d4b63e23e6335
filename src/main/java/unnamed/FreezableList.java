/*
 * Subclasses call ensureMutable before each change; once isMutable is false, every later change
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A protobuf-lite list that can be frozen: while isMutable is false, every change throws.
 */
public abstract class FreezableList extends AbstractList implements CopyableList {
    public boolean isMutable;

    public FreezableList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            // Thrown without a message.
            throw new UnsupportedOperationException();
        }
    }
}
