/*
 * An immutable wrapper around one int flash mode value, stored without checks.
 */
package unnamed;

/** A camera flash mode (a CaptureRequest FLASH_MODE value). */
public final class FlashMode {
    public final int value;

    public FlashMode(int value) {
        this.value = value;
    }
}
