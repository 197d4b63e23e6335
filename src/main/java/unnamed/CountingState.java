/*
 * Holds the number of tasks still pending.
 */
package unnamed;

/** Counts the tasks still pending; a posted task lowers the count when it runs. */
public final class CountingState {
    public int pendingCount;
}
