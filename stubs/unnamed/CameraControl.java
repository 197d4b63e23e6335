package unnamed;

/** Stand-in for CameraX's CameraControl: the stand-in camera's torch switches at once. */
public final class CameraControl {
    public CameraFuture enableTorch(boolean on) {
        // Done at once whatever on is; CameraX's future ends only once the torch has switched, and
        // fails when there is no flash unit.
        return new CameraFuture(null);
    }
}
