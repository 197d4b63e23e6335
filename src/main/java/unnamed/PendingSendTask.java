package unnamed;

import android.app.Activity;

/**
 * Sends what the chat client holds queued, off the UI thread. messageId -1 sends everything
 * queued; the client queues whole requests, so any id does the same.
 */
public final class PendingSendTask implements Runnable {
    public final Activity activity;
    public final long messageId;

    public PendingSendTask(Activity activity, long messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if (AppConfig.getTorvivia() != null) AppConfig.getTorvivia().sync();
    }
}
