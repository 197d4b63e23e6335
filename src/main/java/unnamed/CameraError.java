/*
 * Value class for a camera error code: errors with the same code are equal and hash alike, and
 * code 3 prints as CameraError(code=3).
 */
package unnamed;

/** A camera error, identified by its code alone. */
public final class CameraError {
    public final int code;

    public CameraError(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraError && ((CameraError) o).code == code;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(code);
    }

    @Override
    public String toString() {
        return "CameraError(code=" + code + ")";
    }
}
