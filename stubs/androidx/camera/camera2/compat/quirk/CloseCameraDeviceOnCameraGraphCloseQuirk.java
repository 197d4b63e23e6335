// Stand-in for camera2's quirk of devices whose camera must be closed with its camera graph: no device here has it.
package androidx.camera.camera2.compat.quirk;

public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
