// Stand-in for CameraPipe's Camera2 device cache: reads camera ids and characteristics from the platform
// CameraManager (the device) and keeps the id list once it has loaded.
package androidx.camera.camera2.pipe.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.CameraCharacteristicsWrapper;

public final class l {
    public final CameraManager manager;
    /** Guards g. */
    public final Object f = new Object();
    /** The camera ids, once loaded. */
    public ArrayList g;

    public l(CameraManager manager) {
        this.manager = manager;
    }

    /** Loads the camera ids and caches them; null when the camera service fails. */
    public ArrayList e() {
        try {
            ArrayList ids = new ArrayList(Arrays.asList(manager.getCameraIdList()));
            synchronized (f) {
                g = ids;
            }
            return ids;
        } catch (CameraAccessException | RuntimeException e) {
            return null;
        }
    }

    public CameraCharacteristicsWrapper e(String cameraId) {
        try {
            return new CameraCharacteristicsWrapper(cameraId, manager.getCameraCharacteristics(cameraId));
        } catch (CameraAccessException e) {
            throw new IllegalStateException("No characteristics for camera " + cameraId, e);
        }
    }
}
