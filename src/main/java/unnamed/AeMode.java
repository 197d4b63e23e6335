/*
 * Wraps a camera auto-exposure mode value so that it can't be mixed up with other int modes.
 */
package unnamed;

/** A camera auto-exposure mode (a CaptureRequest CONTROL_AE_MODE value). */
public final class AeMode {
    public final int value;

    public AeMode(int value) {
        this.value = value;
    }
}
