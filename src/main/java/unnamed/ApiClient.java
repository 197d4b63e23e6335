/*
 * Runs an ApiCall's operation directly against a new task and returns that task.
 */
package unnamed;

/**
 * A client of a Play services API: it runs calls and hands back their tasks.
 */
public class ApiClient {
    /** Runs the call; method 0 reads, 1 writes. The task ends when the call's operation ends it. */
    public CompletedTask call(int method, ApiCall apiCall) {
        // method is never read here; the operation alone decides how the task ends.
        CompletedTask task = new CompletedTask();
        apiCall.operation.run(task);
        return task;
    }
}
