/*
 * A CompletableFuture that a producer finishes through set or setException. Only the first
 * completion takes effect.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Receives the outcome of scheduled work, a value or a failure, and hands it to whoever waits
 * on it as a future.
 */
public final class CompletionSink extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable failure) {
        completeExceptionally(failure);
    }
}
