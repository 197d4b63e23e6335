package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for ML Kit's BarcodeScanner that hands the decoding to zxing: it finds every QR code
 * in a picture and reports each one's raw value.
 */
public final class Detector {
    private final DetectorOptions options;

    Detector(DetectorOptions options) {
        this.options = options;
    }

    /** ML Kit's process(): the task succeeds with a List of {@link DetectionResult}, empty if none. */
    public CompletedTask v(InputImage image) {
        CompletedTask task = new CompletedTask();
        ArrayList<DetectionResult> found = new ArrayList<>();
        // Formats other than QR give an empty list, and the task is done before v returns, while
        // ML Kit scans asynchronously.
        if ((options.formats & DetectorOptions.FORMAT_QR_CODE) != 0) {
            try {
                Result[] codes = new QRCodeMultiReader().decodeMultiple(
                    new BinaryBitmap(new HybridBinarizer(image.luminance)), Map.of(DecodeHintType.TRY_HARDER, true));
                for (Result code : codes) found.add(new DetectionResult(new Barcode(code.getText())));
            } catch (NotFoundException none) {
                // No code in the picture: an empty result, as ML Kit gives.
            }
        }
        task.succeed(found);
        return task;
    }

    /** zxing's readers hold nothing to release. */
    public void close() {
    }
}
