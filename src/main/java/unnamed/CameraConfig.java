package unnamed;

/** The configuration a camera graph is built with. */
public interface CameraConfig {
}
