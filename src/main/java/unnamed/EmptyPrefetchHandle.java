/*
 * cancel does nothing, so callers can cancel any handle without checking whether work was
 * scheduled.
 */
package unnamed;

/** The handle of a prefetch that was never scheduled. */
public final class EmptyPrefetchHandle implements PrefetchHandle {
    public static final EmptyPrefetchHandle INSTANCE = new EmptyPrefetchHandle();

    @Override
    public void cancel() {
    }
}
