/*
 * The surface and its texture start null and may be replaced; only the listener list is final.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** A video output: the current surface texture and surface, and the listeners (SurfaceListener) drawing to it. */
public final class VideoOutput {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Copy-on-write, so each iteration sees a snapshot even while listeners are added or removed.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
