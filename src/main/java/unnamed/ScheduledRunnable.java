/*
 * Adapts a Runnable to a sink: it runs the task on the calling thread, then completes the sink
 * with null or with the Exception the task threw.
 */
package unnamed;

/**
 * Runs scheduled work when its time comes and reports to the sink. Kind 1, the only one built,
 * runs a Runnable and completes with null, or with the failure it throws.
 */
public final class ScheduledRunnable implements Runnable {
    public final DelegatingScheduler owner;
    public final Runnable task;
    public final CompletionSink sink;
    public final int kind;

    public ScheduledRunnable(DelegatingScheduler owner, Runnable task, CompletionSink sink, int kind) {
        this.owner = owner;
        this.task = task;
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.run();
            // This is reached only when run returned normally, so null here always means success.
            sink.set(null);
        } catch (Exception e) {
            sink.setException(e);
        }
    }
}
