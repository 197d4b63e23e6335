package unnamed;

/** Stand-in for ML Kit's BarcodeScanning: makes a {@link Detector}. */
public final class DetectorFactory {
    private DetectorFactory() {
    }

    public static Detector create(DetectorOptions options) {
        return new Detector(options);
    }
}
