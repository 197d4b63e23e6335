package unnamed;

/** Told that a task has ended, either way. */
public interface TaskCallback {
    void onCancel(PendingTask task);
}
