/*
 * Wraps one Future<Boolean>; its get blocks until the worker finishes and yields the reschedule
 * answer.
 */
package unnamed;

import java.util.concurrent.Future;

/** Holds a worker's pending outcome: true when the work asks to be scheduled again. */
public final class FutureHolder {
    public final Future<Boolean> future;

    public FutureHolder(Future<Boolean> future) {
        this.future = future;
    }
}
