/*
 * Factory for AtomicRef holders with a starting value.
 */
package unnamed;

/** Creates atomic references. */
public final class AtomicRefs {
    public static AtomicRef create(Object initial) {
        return new AtomicRef(initial);
    }
}
