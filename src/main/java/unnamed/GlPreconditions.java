/*
 * Static checks that throw IllegalStateException: checkFlag compares an AtomicBoolean with the
 * expected value, checkThread compares a thread with the caller's.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks of the GL state that renderer calls need.
 */
public final class GlPreconditions {
    private GlPreconditions() {
    }

    public static void checkFlag(AtomicBoolean flag, boolean expected) {
        if (flag.get() != expected) {
            // The message follows expected: true means the renderer should already be set up,
            // false that it should not be yet.
            throw new IllegalStateException(expected ? "Renderer is not initialized" : "Renderer is already initialized");
        }
    }

    public static void checkThread(Thread thread) {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
