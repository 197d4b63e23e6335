/*
 * Exposes the three 3A states of a capture result through separate getters, each typed with the
 * camera metadata enums.
 */
package unnamed;

import androidx.camera.core.impl.CameraCaptureMetaData;

/** The focus, exposure and white balance states of one capture. */
public interface CaptureResultData {
    CameraCaptureMetaData.AfState getAfState();

    CameraCaptureMetaData.AeState getAeState();

    CameraCaptureMetaData.AwbState getAwbState();
}
