/*
 * A callback that turns a finished task into the next value; it is allowed to throw.
 */
package unnamed;

/**
 * Continues a task once it has finished (Play services' Continuation): returns the next result or task.
 */
public interface Listener {
    Object onTaskComplete(TaskResult task) throws Exception;
}
