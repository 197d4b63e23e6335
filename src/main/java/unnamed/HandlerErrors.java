package unnamed;

import android.os.Handler;

import java.util.concurrent.RejectedExecutionException;

/** Failures of handing work to a Handler. */
public final class HandlerErrors {
    public static void postFailed(Handler handler) {
        throw new RejectedExecutionException(handler + " is shutting down");
    }
}
