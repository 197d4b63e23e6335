/*
 * List iterator base whose add and set always throw UnsupportedOperationException, leaving
 * subclasses read-only.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends BaseListIterator implements ListIterator {
    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
