/*
 * Wraps one capture result as image info in a final field, so the focus, exposure and white
 * balance states stay reachable from the image.
 */
package unnamed;

/** The image information that carries the capture result the image was taken with. */
public final class CaptureResultImageInfo implements ImageInfoData {
    public final CaptureResultData captureResult;

    public CaptureResultImageInfo(CaptureResultData captureResult) {
        this.captureResult = captureResult;
    }
}
