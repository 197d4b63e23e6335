/*
 * Each thread keeps its own current snapshot; restoreCurrent overwrites it, and passing null
 * clears it.
 */
package unnamed;

/** A snapshot of state that reads on this thread go through while it is current. */
public class SnapshotState {
    static final ThreadLocal<SnapshotState> CURRENT = new ThreadLocal<>();

    public static void restoreCurrent(SnapshotState previous) {
        CURRENT.set(previous);
    }
}
