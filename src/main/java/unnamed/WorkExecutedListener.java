/*
 * A callback that receives a worker's WorkKey and its reschedule flag.
 */
package unnamed;

/** Told when a worker has finished, and whether its work asks to be scheduled again. */
public interface WorkExecutedListener {
    void onExecuted(WorkKey key, boolean needsReschedule);
}
