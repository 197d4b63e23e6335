/*
 * Every load ends in failure: it reads the current executor under lock and posts a task that calls
 * the callback's onFailed with an UnsupportedOperationException naming the authority.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Asks a font provider app for a font, on executor. Downloading fonts is a device service that is
 * not rebuilt here: the request fails on the executor.
 */
public final class FontRequestLoader implements FontMetadataLoader {
    public final Object lock = new Object();
    public final String authority;
    /**
     * Not set by the constructor, so it must be assigned before load runs; it is read under lock,
     * so another thread may set it.
     */
    public Executor executor;

    public FontRequestLoader(String authority) {
        this.authority = authority;
    }

    @Override
    public void load(FontLoadCallback callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        // The failure is reported on the executor, never on the caller's thread.
        target.execute(() -> callback.callback.onFailed(new UnsupportedOperationException("No font download from " + authority)));
    }
}
