package unnamed;

/**
 * Makes tasks that are already finished (Play services' Tasks).
 */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static CompletedTask forException(Exception exception) {
        CompletedTask task = new CompletedTask();
        task.fail(exception);
        return task;
    }
}
