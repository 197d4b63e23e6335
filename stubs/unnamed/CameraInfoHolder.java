package unnamed;

/** Stand-in for CameraX's CameraInfo of the stand-in camera, which has a torch. */
public final class CameraInfoHolder {
    public boolean hasFlashUnit() {
        // Always true here, while CameraX reports whether the bound camera really has a flash
        // unit.
        return true;
    }
}
