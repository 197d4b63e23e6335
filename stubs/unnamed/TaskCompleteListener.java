package unnamed;

/** Play services' OnCompleteListener: told when a task ends, either way. */
public interface TaskCompleteListener {
    void onComplete(TaskResult task);
}
