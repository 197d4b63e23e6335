/*
 * overflow never returns; it always throws IllegalStateException, so code after the call is not
 * reached.
 */
package unnamed;

/** Failures of the queues. */
public final class QueueErrors {
    private QueueErrors() {
    }

    public static void overflow() {
        throw new IllegalStateException("queue is too large to grow");
    }
}
