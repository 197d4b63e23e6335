/*
 * Keeps the request processor in a final field and the released flag volatile, so a release set on
 * one thread is seen by queued work running on another.
 */
package unnamed;

import java.util.function.Function;

/**
 * A camera capture session whose requests go through a processor. Once released, work queued for
 * it takes its released path.
 */
public final class CaptureSession {
    public final Function<CaptureConfig, ?> processor;
    public volatile boolean released;

    public CaptureSession(Function<CaptureConfig, ?> processor) {
        this.processor = processor;
    }
}
