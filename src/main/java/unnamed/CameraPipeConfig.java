/*
 * Immutable settings for building a camera pipe, holding only the thread configuration.
 */
package unnamed;

/** What a camera pipe is built with: the threads it may use. */
public final class CameraPipeConfig {
    public final ThreadConfig threadConfig;

    public CameraPipeConfig(ThreadConfig threadConfig) {
        this.threadConfig = threadConfig;
    }
}
