/*
 * Wraps a camera auto-focus mode value so that it can't be mixed up with other int modes.
 */
package unnamed;

/** A camera auto-focus mode (a CaptureRequest CONTROL_AF_MODE value). */
public final class AfMode {
    public final int value;

    public AfMode(int value) {
        this.value = value;
    }
}
