/*
 * Holds a volatile reference that plain reads see at once and that changes only through
 * compareAndSet on a field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A reference read as a plain field and swapped only by compare-and-set. */
public final class AtomicRef {
    /**
     * The updater needs the field to be volatile and named value; renaming the field makes the
     * updater fail when the class loads.
     */
    private static final AtomicReferenceFieldUpdater<AtomicRef, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(AtomicRef.class, Object.class, "value");

    public volatile Object value;

    public AtomicRef(Object value) {
        this.value = value;
    }

    public boolean compareAndSet(Object expected, Object next) {
        return VALUE.compareAndSet(this, expected, next);
    }
}
