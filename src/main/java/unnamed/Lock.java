/*
 * A one-method source of the most recent image handle.
 */
package unnamed;

/**
 * A source of camera images (CameraX's ImageReaderProxy).
 */
public interface Lock {
    ImageHandle acquireLatestImage();
}
