/*
 * Keeps a per-thread current SnapshotScope. enter and restore bracket a read: enter swaps in a
 * scope with no observer and returns the prior scope, which the caller later passes to restore to
 * put it back.
 */
package unnamed;

/** The thread's current snapshot scope, and reading without the scope's read observer. */
public final class SnapshotKit {
    private static final ThreadLocal<SnapshotScope> CURRENT = new ThreadLocal<>();

    private SnapshotKit() {
    }

    public static SnapshotScope currentScope() {
        return CURRENT.get();
    }

    /** Makes a scope without read observer current in place of scope; returns what was current. */
    public static SnapshotScope enter(SnapshotScope scope) {
        SnapshotScope previous = CURRENT.get();
        // With a null scope nothing is replaced, so restoring previous sets the same value back.
        if (scope != null) CURRENT.set(new SnapshotScope(null));
        return previous;
    }

    /** Ends enter: previous is current again (it kept its observer). */
    public static void restore(SnapshotScope scope, SnapshotScope previous, ReadObserver observer) {
        CURRENT.set(previous);
    }
}
