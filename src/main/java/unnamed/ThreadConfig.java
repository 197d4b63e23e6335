/*
 * Value holder for an optional camera executor. The constructor stores null when bit 8 of mask is
 * set, as in mask 8 or 12, and keeps the given executor for masks such as 0 or 4.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadConfig {

    public final Executor defaultCameraExecutor;

    public ThreadConfig(androidx.camera.core.impl.utils.executor.b cameraExecutor, int mask) {
        this.defaultCameraExecutor = (mask & 8) != 0 ? null : cameraExecutor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ThreadConfig)) {
                return false;
            } else {
                ThreadConfig config = (ThreadConfig) other;
                // Equality depends only on the camera executor, and so does the hash.
                return Equality.areEqual(this.defaultCameraExecutor, config.defaultCameraExecutor);
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Executor executor = this.defaultCameraExecutor;
        // 29791 == 31 * 31 * 31
        return (executor == null ? 0 : executor.hashCode()) * 29791;
    }

    @Override
    public final String toString() {
        // All other listed fields always print as null.
        return "ThreadConfig(defaultLightweightExecutor=null, defaultBackgroundExecutor=null, defaultBlockingExecutor=null, defaultCameraExecutor="
                + this.defaultCameraExecutor + ", defaultCameraHandler=null, defaultCameraHandlerFn=null, testOnlyScope=null)";
    }
}
