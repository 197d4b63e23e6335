// Stand-in for CameraX's use-case kinds.
package androidx.camera.core.featuregroup.impl;

public enum UseCaseType {
    PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING, UNDEFINED
}
