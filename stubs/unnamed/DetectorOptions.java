package unnamed;

/** Stand-in for ML Kit's BarcodeScannerOptions: the barcode formats to look for. */
public final class DetectorOptions {
    /** ML Kit's FORMAT_QR_CODE, the one format the stand-in decodes. */
    public static final int FORMAT_QR_CODE = 256;

    public final int formats;

    public DetectorOptions(int formats) {
        this.formats = formats;
    }
}
