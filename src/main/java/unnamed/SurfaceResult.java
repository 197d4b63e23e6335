package unnamed;

/** The outcome of handing a camera preview surface over, completed into a future. */
public interface SurfaceResult {
}
