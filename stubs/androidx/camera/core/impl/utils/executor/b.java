// Stand-in for a CameraX camera executor: runs each task on the calling thread.
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class b implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
