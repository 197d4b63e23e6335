package unnamed;

/**
 * The session host of a surface source: it holds the surfaces' keys.
 */
public interface SurfaceSessionHost extends SessionHost {
}
