/*
 * remove is final, so no subclass can turn removal back on.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterator base that cannot remove: remove always throws UnsupportedOperationException.
 */
public abstract class BaseListIterator implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
