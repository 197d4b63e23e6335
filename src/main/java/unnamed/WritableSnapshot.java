/*
 * The single disposed flag governs the other methods. Once it is set, nested snapshots are refused
 * and check throws.
 */
package unnamed;

/** A snapshot that may be written: nested ones are taken from it, made current, applied and disposed. */
public class WritableSnapshot extends SnapshotState {
    public boolean disposed;

    public WritableSnapshot takeNestedSnapshot(Object readObserver, Object writeObserver) {
        // After dispose this returns null instead of a snapshot, so callers must allow for that.
        return disposed ? null : new WritableSnapshot();
    }

    /** Makes this snapshot current and gives back the one it replaces. */
    public SnapshotState makeCurrent() {
        SnapshotState previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    public WritableSnapshot apply() {
        return this;
    }

    /** Fails when the snapshot was disposed before it could be applied. */
    public void check() {
        if (disposed) {
            throw new IllegalStateException("Snapshot disposed before it was applied");
        }
    }

    /**
     * Only sets the flag, so calling it again changes nothing.
     */
    public void dispose() {
        disposed = true;
    }
}
