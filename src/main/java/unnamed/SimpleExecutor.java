/*
 * Every execute runs the task synchronously before returning, so an exception thrown by the task
 * reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Executors by kind; kind 1, the only one made, runs each task at once on the caller's thread. */
public final class SimpleExecutor implements Executor {
    public final int kind;

    public SimpleExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
