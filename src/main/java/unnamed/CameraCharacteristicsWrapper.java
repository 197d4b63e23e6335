/*
 * Immutable pair of a camera id and the characteristics read for that id, so the two always travel
 * together.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/** The characteristics of one camera, with the id they were read for. */
public final class CameraCharacteristicsWrapper {
    public final String cameraId;
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(String cameraId, CameraCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.characteristics = characteristics;
    }
}
