/*
 * Adapts a Callable to a Runnable: it calls the task on the calling thread and completes the sink
 * with the value or the exception.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a scheduled Callable when its time comes and reports to the sink. Kind 1, the only one
 * built, completes with the call's result, or with the failure it throws.
 */
public final class ScheduledCallable implements Runnable {
    public final DelegatingScheduler owner;
    public final int kind;
    public final Callable task;
    public final CompletionSink sink;

    public ScheduledCallable(DelegatingScheduler owner, int kind, Callable task, CompletionSink sink) {
        this.owner = owner;
        this.kind = kind;
        this.task = task;
        this.sink = sink;
    }

    @Override
    public void run() {
        try {
            // set runs only after call returns, and any Exception goes to setException instead. An
            // Error is not caught and leaves the sink unset.
            sink.set(task.call());
        } catch (Exception e) {
            sink.setException(e);
        }
    }
}
