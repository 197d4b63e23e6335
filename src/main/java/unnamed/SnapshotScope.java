/*
 * An immutable holder of a read observer; SnapshotKit makes a scope with a null observer so that
 * reads notify no one.
 */
package unnamed;

/** The snapshot a thread reads state in, with the observer told of its reads (null: none). */
public final class SnapshotScope {
    public final ReadObserver readObserver;

    public SnapshotScope(ReadObserver readObserver) {
        this.readObserver = readObserver;
    }

    public ReadObserver getReadObserver() {
        return readObserver;
    }
}
