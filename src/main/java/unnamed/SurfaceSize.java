package unnamed;

/** The size of an output surface. */
public final class SurfaceSize {
}
