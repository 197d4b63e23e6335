/*
 * Every broadcast, whatever kind holds, reaches the default branch and runs an ActionTask of kind
 * 3 with this receiver and the context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches connectivity changes for payload, a NetworkStateSink. Kind 5: each change reads the
 * network kind again (ActionTask kind 3) and tells the sink.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {
    public final Object payload;
    public final int kind;

    public NetworkStateReceiver(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            default:
                // run is called directly, so the task runs on the thread that delivers onReceive.
                new ActionTask(3, this, context).run();
        }
    }
}
