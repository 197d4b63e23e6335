/*
 * Holds one capture callback in a final field; the holder adds no behaviour of its own and only
 * carries the callback to where it is invoked.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/** A camera capture callback that TaskDispatcher kinds 0 and 1 call on another executor. */
public final class CaptureCallbackWrapper {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
