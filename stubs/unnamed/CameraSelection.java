package unnamed;

/** Stand-in for CameraX's CameraSelector: the stand-in has only a back camera. */
public enum CameraSelection {
    BACK_CAMERA
}
