/*
 * Wraps a camera auto-white-balance mode value so that it can't be mixed up with other int modes.
 */
package unnamed;

/** A camera auto-white-balance mode (a CaptureRequest CONTROL_AWB_MODE value). */
public final class AwbMode {
    public final int value;

    public AwbMode(int value) {
        this.value = value;
    }
}
