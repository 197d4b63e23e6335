package unnamed;

/** Stand-in for ML Kit's Barcode: the decoded text of one code. */
public final class Barcode {
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }
}
