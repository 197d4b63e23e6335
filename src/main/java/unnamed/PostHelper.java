/*
 * Holds the Handler to post on and the receiver that posted values reach through PostTask.
 */
package unnamed;

import android.os.Handler;

import java.util.function.LongConsumer;

/** Delivers posted values to the receiver on the handler's thread; no handler, no delivery. */
public final class PostHelper {
    public final Handler handler;
    public final LongConsumer receiver;

    public PostHelper(Handler handler, LongConsumer receiver) {
        this.handler = handler;
        this.receiver = receiver;
    }
}
