package unnamed;

/** A task that is already done with its result, for continuations that have nothing to wait for. */
public final class TaskResults implements PendingTask {
    public final Object result;

    private TaskResults(Object result) {
        this.result = result;
    }

    public static PendingTask forResult(Object result) {
        return new TaskResults(result);
    }
}
