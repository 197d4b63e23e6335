/*
 * Holds the static shared state for releasing audio tracks on one background thread: a lock, a
 * count of pending releases and the executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Audio tracks are released on one shared background thread; the executor lives while releases
 * are pending. All three fields are guarded by releaseLock.
 */
public final class AudioTrackReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioTrackReleaser() {
    }
}
