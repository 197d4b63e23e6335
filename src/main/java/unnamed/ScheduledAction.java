/*
 * Guards a Runnable so that runPending runs it at most once.
 */
package unnamed;

/** An action that was scheduled to run once; it runs when its task comes, unless it already has. */
public final class ScheduledAction {
    public final Runnable action;
    public boolean pending = true;

    public ScheduledAction(Runnable action) {
        this.action = action;
    }

    public static void runPending(ScheduledAction scheduled) {
        if (!scheduled.pending) return;
        // The flag is cleared before running, so a re-entrant or repeated call skips the action
        // even if the action throws.
        scheduled.pending = false;
        scheduled.action.run();
    }
}
