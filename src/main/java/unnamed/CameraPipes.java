/*
 * Builds a pipe handle from a config inside a "CameraPipe" trace section, which the finally block
 * closes even if construction throws. The config is wrapped, thread pool sizes and priorities are
 * set on a module, and both are passed into the component graph that the handle wraps.
 */
package unnamed;

import android.os.Trace;

public abstract class CameraPipes {
    public static final AtomicIntRef SHARED_LOCK = Atomics.newIntRef(0);

    public static final PipeHandle createCameraPipe(CameraPipeConfig config) {
        PipeComponent graph;
        try {
            Trace.beginSection("CameraPipe");
            ContactLinkStore internalConfig = new ContactLinkStore(config);
            ThreadConfig threadConfig = config.threadConfig;
            ThreadConfigModule threadConfigModule = new ThreadConfigModule();
            threadConfigModule.threadConfig = threadConfig;
            // At least four default threads: on 8 cores max(4, 8-2) = 6, on 4 cores max(4, 2) = 4.
            threadConfigModule.defaultThreads = Math.max(4, Runtime.getRuntime().availableProcessors() - 2);
            threadConfigModule.ioThreads = 4;
            threadConfigModule.defaultPriority = -3;
            threadConfigModule.ioPriority = -1;
            graph = new PipeComponent(internalConfig, threadConfigModule);
        } finally {
            Trace.endSection();
        }
        return new PipeHandle(graph);
    }

}
