// Stand-in for CameraX's immutable image info (the outside camera library can't be had here).
package unnamed;

import android.graphics.Matrix;

/** What is known of one analysed frame: its tags, capture time, rotation, transform and flash state. */
public final class TimestampedPlaneBuffer {
    public final PlaneBuffer tags;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix transform;
    public final Object flashState;

    public TimestampedPlaneBuffer(PlaneBuffer tags, long timestamp, int rotationDegrees, Matrix transform, Object flashState) {
        this.tags = tags;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.flashState = flashState;
    }

    public PlaneBuffer getPlaneBuffer() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The flash state of the frame's capture. */
    public Object getState() {
        return flashState;
    }
}
