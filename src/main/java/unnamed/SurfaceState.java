package unnamed;

import android.util.Size;
import android.view.Surface;

/**
 * The surface side of a SurfaceView preview: the request being served, its size, and whether the
 * view's surface is there to serve it.
 */
public final class SurfaceState {
    public final SurfaceViewPreview preview;
    public SurfaceRequestHandle request;
    public SurfaceListener listener;
    public Size resolution;
    public Size currentSize;
    public Surface surface;
    public boolean surfaceAttached;
    public boolean pendingCancel;

    public SurfaceState(SurfaceViewPreview preview) {
        this.preview = preview;
    }

    /** Forgets a request that was waiting for a surface; a cancel flag stays for the next one. */
    public void clearPending() {
        request = null;
        listener = null;
        resolution = null;
    }

    /**
     * Serves the request when the view's surface is there at the requested size; returns whether
     * it did.
     */
    public boolean tryToComplete() {
        if (surfaceAttached || request == null || surface == null || !resolution.equals(currentSize)) {
            return false;
        }
        surfaceAttached = true;
        request.completer.complete(null);
        return true;
    }
}
