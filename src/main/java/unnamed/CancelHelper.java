/*
 * Cancels work only when it is a kotlinx coroutine Job, passing the cause on; any other
 * Cancellable is left untouched.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** Cancels running work: a coroutine job is cancelled with the cause (null: a plain cancellation). */
public final class CancelHelper {
    private CancelHelper() {
    }

    public static void cancel(Cancellable work, CancellationException cause) {
        if (work instanceof Job) {
            ((Job) work).cancel(cause);
        }
    }
}
