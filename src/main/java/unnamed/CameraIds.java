/*
 * Wraps a camera id in a fixed label: "0" gives CameraId(value=0).
 */
package unnamed;

/** Formats camera ids for logs and event names. */
public final class CameraIds {
    public static String format(String cameraId) {
        return "CameraId(value=" + cameraId + ")";
    }
}
