/*
 * Immutable event holding one camera id; its string form wraps that id as formatted by
 * CameraIds.format.
 */
package unnamed;

/** Sent when a camera becomes available. */
public final class CameraAvailableEvent extends CameraEvent {
    public final String cameraId;

    public CameraAvailableEvent(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public final String toString() {
        return "CameraAvailable(camera=" + CameraIds.format(cameraId) + ")";
    }
}
