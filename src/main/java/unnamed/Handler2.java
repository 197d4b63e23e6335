package unnamed;

/**
 * Told that an image source has an image ready (CameraX's OnImageAvailableListener).
 */
public interface Handler2 {
    void dispatch(Lock lock);
}
