package unnamed;

/** Base of the events a camera backend reports about its cameras. */
public abstract class CameraEvent {
}
