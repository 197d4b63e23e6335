/*
 * Wraps a Runnable that execute runs synchronously; any exception goes to execute's caller.
 */
package unnamed;

/** A piece of work that was scheduled for later; execute runs it on the calling thread. */
public final class ScheduledTask {
    public final Runnable work;

    public ScheduledTask(Runnable work) {
        this.work = work;
    }

    public static void execute(ScheduledTask task) {
        task.work.run();
    }
}
