// Stand-in for CameraX's GLUtils (camera-core is not on the class path): the input formats a GL
// renderer can sample from.
package androidx.camera.core.processing.util;

public final class GLUtils {
    private GLUtils() {
    }

    public enum InputFormat {
        UNKNOWN,
        DEFAULT,
        YUV
    }
}
