package unnamed;

/** A state a camera can be in, such as an error state. */
public interface CameraState {
}
