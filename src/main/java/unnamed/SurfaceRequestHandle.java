package unnamed;

import android.util.Size;

import java.util.concurrent.CompletableFuture;

/**
 * A preview's request for a surface of a given resolution. completer finishes once the request is
 * served or declined.
 */
public final class SurfaceRequestHandle {
    public final Size resolution;
    public final CompletableFuture<Void> completer = new CompletableFuture<>();
    public boolean declined;

    public SurfaceRequestHandle(Size resolution) {
        this.resolution = resolution;
    }

    /** Tells the requester that no surface will come for this request. */
    public void decline() {
        declined = true;
    }
}
