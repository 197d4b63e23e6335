/*
 * Analyzes camera frames for a QrScannerController. The frame goes to the controller's detector,
 * the frame is closed, and a non-empty list of detected codes is passed to the controller's
 * onCodes consumer.
 */
package unnamed;

import java.util.List;

/**
 * A camera frame analyzer. Kind 15 decodes the QR codes of the frame for a QrScannerController,
 * closes the frame so the next one can come, and hands on the codes if there are any.
 */
public final class CompositeCallback implements ImageAnalyzer {
    public final Object target;
    public final int kind;

    public CompositeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void processImage(ImageProxy image) {
        switch (kind) {
            default: {
                QrScannerController controller = (QrScannerController) target;
                CompletedTask task;
                try {
                    // The finally block closes the frame even when detection throws, so the camera
                    // can deliver the next frame.
                    task = controller.detector.v(InputImage.of(image.getImage(), image.rotationDegrees()));
                } finally {
                    image.close();
                }
                // An empty result is dropped, so onCodes only sees lists holding at least one
                // code.
                List<DetectionResult> codes = (List<DetectionResult>) task.getResult();
                if (!codes.isEmpty()) {
                    controller.onCodes.accept(codes);
                }
            }
        }
    }
}
