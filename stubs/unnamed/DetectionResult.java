package unnamed;

/** One code a {@link Detector} found. */
public final class DetectionResult {
    public final Barcode barcode;

    public DetectionResult(Barcode barcode) {
        this.barcode = barcode;
    }
}
