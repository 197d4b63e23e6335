/*
 * The surface and its texture start null and are reassigned freely; only the listener list is
 * final.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/** The surface a video is drawn on, with its texture and the renderers that draw into it. */
public final class VideoSurfaceOutput {
    /**
     * Iteration works on a snapshot, so listeners may change while they are being notified.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public Surface surface;
    public SurfaceTexture surfaceTexture;
}
