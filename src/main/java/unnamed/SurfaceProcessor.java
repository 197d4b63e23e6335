package unnamed;

/**
 * Processes camera frames on the GL thread with its renderer.
 */
public final class SurfaceProcessor {
    public final GlRenderer renderer;

    public SurfaceProcessor(GlRenderer renderer) {
        this.renderer = renderer;
    }
}
