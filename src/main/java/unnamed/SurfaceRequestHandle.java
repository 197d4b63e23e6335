package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A preview's request for a surface of a given resolution. completer finishes once the request is
 * served or declined.
 */
public final class SurfaceRequestHandle {
    public final Size resolution;
    public final CompletableFuture<Void> completer = new CompletableFuture<>();
    public boolean declined;
    /** The stand-in camera gives no YUV frames. */
    public final InputSpec inputSpec = new InputSpec(false);
    public Surface surface;

    public SurfaceRequestHandle(Size resolution) {
        this.resolution = resolution;
    }

    /** Tells the requester that no surface will come for this request. */
    public void decline() {
        declined = true;
    }

    /**
     * Serves the request with surface. The stand-in camera draws no preview into it and never
     * hands it back, so resultListener hears nothing.
     */
    public void provideSurface(Surface surface, Executor executor, ValueConsumer resultListener) {
        this.surface = surface;
        completer.complete(null);
    }
}
