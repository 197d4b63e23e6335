package unnamed;

/**
 * Stand-in for CameraX's TextureView preview (the camera's preview stream isn't rebuilt here): the
 * request its surface serves, and that surface's pending release.
 */
public final class TextureViewPreview {
    public SurfaceRequestHandle surfaceRequest;
    public ReleaseFuture releaseFuture;
    /** Run once, when the surface is released. */
    public CompositeTask surfaceListener;
}
