// Stand-in for camera2's quirk of devices that report too small a display size: no device here has it.
package androidx.camera.camera2.compat.quirk;

public final class SmallDisplaySizeQuirk {
}
