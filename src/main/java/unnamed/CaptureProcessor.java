/*
 * Pairs a function that turns a capture config into a result with a volatile released flag, so a
 * release written on one thread is seen by the others.
 */
package unnamed;

import java.util.function.Function;

/** The processing side of a capture session, with the same released rule as the session. */
public final class CaptureProcessor {
    public final Function<CaptureConfig, ?> processor;
    public volatile boolean released;

    public CaptureProcessor(Function<CaptureConfig, ?> processor) {
        this.processor = processor;
    }
}
