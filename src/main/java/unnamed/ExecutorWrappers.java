/*
 * Each call makes a separate queue, so tasks given through two wrappers of one executor are not
 * ordered against each other, while the executor's threads stay shared.
 */
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Wraps a shared executor so the tasks given through the wrapper run one at a time, in order.
 */
public final class ExecutorWrappers {
    private ExecutorWrappers() {
    }

    public static Executor wrap(Executor executor) {
        return MoreExecutors.newSequentialExecutor(executor);
    }
}
