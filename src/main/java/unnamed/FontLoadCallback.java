/*
 * An immutable pair: the LoadCallback to tell when a font load ends, and the ThreadPoolExecutor
 * the load ran on, handed together to FontMetadataLoader.load.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Passes a font load's end on to the emoji load's callback, with the executor the load ran on. */
public final class FontLoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
