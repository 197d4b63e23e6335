/*
 * Immutable camera state holding the last CameraError. equals compares that error through
 * Equality.areEqual, while hashCode uses only the error's code, or 0 when the error is null.
 */
package unnamed;

public final class  CameraErrorState implements  CameraState {
    public final CameraError lastCameraError;

    public CameraErrorState(CameraError lastCameraError) {
        this.lastCameraError = lastCameraError;
    }

    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // instanceof is false for null and for every other type, so both return false here.
        if (!(o instanceof CameraErrorState))return false;
        CameraErrorState other = (CameraErrorState) o;
        if (!Equality.areEqual(lastCameraError, other.lastCameraError))return false;
        return true;
    }

    @Override
    public final int hashCode() {
        CameraError lastCameraError = this.lastCameraError;
        return lastCameraError == null ? 0 : Integer.hashCode(lastCameraError.code);
    }

    @Override
    public final String toString() {
        return "Error(lastCameraError=" + lastCameraError + ")";
    }
}
