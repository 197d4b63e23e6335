// Stand-in for CameraX's internal camera: only its states are used.
package androidx.camera.core.impl;

public interface CameraInternal {
    /** The states a camera moves through. */
    enum State {
        /**
         * Lacks CameraX's RELEASING and RELEASED states.
         */
        PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED
    }
}
