/*
 * Reads SnapshotState's thread-local; the result is null when this thread has none set.
 */
package unnamed;

/** Finds the snapshot current on this thread. */
public final class SnapshotRegistry {
    private SnapshotRegistry() {}

    public static SnapshotState current() {
        return SnapshotState.CURRENT.get();
    }
}
