package unnamed;

/**
 * Stand-in for CameraX's Camera: the bound back camera of {@link CameraProvider}, with its info
 * and its control.
 */
public final class CameraHandle {
    private final CameraInfoHolder info = new CameraInfoHolder();
    private final CameraControl control = new CameraControl();

    public CameraInfoHolder getCameraInfo() {
        return info;
    }

    public CameraControl getCameraControl() {
        return control;
    }
}
