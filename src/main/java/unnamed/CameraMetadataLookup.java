/*
 * Static helpers that look up camera metadata by casting the lookup to the camera2 pipe
 * implementation. One returns the characteristics for a camera id. The other returns the camera id
 * list, taken from a cache when it is filled and loaded otherwise, and logs a warning when loading
 * still yields null.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;

public interface CameraMetadataLookup {

    static CameraCharacteristicsWrapper getCameraCharacteristics(CameraMetadataLookup cameraMetadataLookup, String cameraId) {
        androidx.camera.camera2.pipe.internal.b impl = (androidx.camera.camera2.pipe.internal.b) cameraMetadataLookup;
        // Both getClass() calls throw NullPointerException early, on a null lookup or a null id.
        impl.getClass();
        cameraId.getClass();
        return ((androidx.camera.camera2.pipe.compat.d) impl.c(null)).c.e(cameraId);
    }

    static ArrayList getCameraIds(CameraMetadataLookup cameraMetadataLookup) {
        androidx.camera.camera2.pipe.compat.d impl = (androidx.camera.camera2.pipe.compat.d) ((androidx.camera.camera2.pipe.internal.b) cameraMetadataLookup).c(null);
        androidx.camera.camera2.pipe.compat.l cache = impl.b_2;
        ArrayList cameraIds;
        // The cached list is read while holding the monitor of cache.f. The fallback load below
        // runs outside that block.
        synchronized (cache.f) {
            cameraIds = cache.g;
        }
        if (cameraIds == null) {
            cameraIds = cache.e();
        }
        if (cameraIds == null) {
            Log.w("CXCP", "Failed to load cameraIds from " + LogTags.backendId("CXCP-Camera2"));
        }
        return cameraIds;
    }
}
