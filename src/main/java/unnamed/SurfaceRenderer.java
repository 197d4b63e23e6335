package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Renders into the surface of a SurfaceView, once it is attached to one. */
public final class SurfaceRenderer {
    public SurfaceView surfaceView;

    /** Attaches the renderer to the view and has the callback follow the view's surface. */
    public static void attachSurface(SurfaceRenderer renderer, SurfaceView view, SurfaceHolder.Callback callback) {
        renderer.surfaceView = view;
        view.getHolder().addCallback(callback);
    }
}
