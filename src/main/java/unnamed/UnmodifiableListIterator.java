/*
 * A list iterator that rejects edits: add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends BaseListIterator implements ListIterator {
    @Override
    public final void add(Object add) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object set) {
        throw new UnsupportedOperationException();
    }
}
