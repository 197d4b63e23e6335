package androidx.camera.core.impl;

/** Stand-in for CameraX's internal camera: only its states are used. */
public interface CameraInternal {
    /** The states a camera moves through. */
    enum State {
        PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED
    }
}
