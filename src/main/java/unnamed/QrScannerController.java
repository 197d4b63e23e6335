/*
 * Holds what a camera QR scan needs: a detector limited to QR codes, one analysis thread, and the
 * consumer that receives each frame's results.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * A QR code scanner on the camera (TaskDispatcher kind 4 binds it): frames are decoded on the
 * analysis executor and the codes found in each are handed to onCodes.
 */
public final class QrScannerController {
    public Object cameraProvider;
    /**
     * A single thread means frames are analysed one at a time, in the order they are submitted.
     */
    public final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
    public final Detector detector = DetectorFactory.create(new DetectorOptions(DetectorOptions.FORMAT_QR_CODE));
    public final Consumer<List<DetectionResult>> onCodes;

    public QrScannerController(Consumer<List<DetectionResult>> onCodes) {
        this.onCodes = onCodes;
    }
}
