package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

/** Stand-in for a CameraX camera executor: runs each task on the calling thread. */
public final class b implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
