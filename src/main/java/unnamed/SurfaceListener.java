package unnamed;

/** Told when the surface it renders to changes; target takes the new output surface. */
public final class SurfaceListener {
    public final ReleaseControl target;

    public SurfaceListener(ReleaseControl target) {
        this.target = target;
    }
}
