/*
 * One method, execute, called when a posted task later runs.
 */
package unnamed;

/** An action that is run later, on the thread a task is posted to. */
public interface PendingAction {
    void execute();
}
