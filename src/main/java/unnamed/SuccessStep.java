package unnamed;

/** The next step after a task succeeded: it gets the result and returns the task to wait for. */
public interface SuccessStep {
    PendingTask then(Object result);
}
