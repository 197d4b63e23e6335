package unnamed;

/** A camera size option: which camera facing a session prefers. */
public interface CameraFacingOption {
}
