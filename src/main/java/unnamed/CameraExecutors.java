/*
 * directExecutor runs each task synchronously on the caller, so any exception a task throws
 * reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors of the camera code.
 */
public final class CameraExecutors {
    private CameraExecutors() {
    }

    /** Runs each command at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
