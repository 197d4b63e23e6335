package androidx.camera.core.featuregroup.impl;

/** Stand-in for CameraX's use-case kinds. */
public enum UseCaseType {
    PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING, UNDEFINED
}
