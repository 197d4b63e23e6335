package unnamed;

import android.view.SurfaceView;

/**
 * Stand-in for CameraX's SurfaceView preview (the camera's preview stream isn't rebuilt here): the
 * view a preview would show in, and the state of its surface.
 */
public final class SurfaceViewPreview {
    public final SurfaceView surfaceView;
    public final SurfaceState surfaceState = new SurfaceState(this);

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
