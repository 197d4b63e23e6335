// Stand-in for CameraX's capture metadata: only the 3A states the zero-shutter-lag buffer checks.
package androidx.camera.core.impl;

public final class CameraCaptureMetaData {
    private CameraCaptureMetaData() {
    }

    /** Auto-focus states. */
    public enum AfState {
        /**
         * Has fewer constants than CameraX's, so ordinals differ.
         */
        PASSIVE_FOCUSED, LOCKED_FOCUSED
    }

    /** Auto-exposure states. */
    public enum AeState {
        CONVERGED
    }

    /** Auto-white-balance states. */
    public enum AwbState {
        CONVERGED
    }
}
