/*
 * Runs on the UI thread; the switch has only a default arm, so every kind shows the action-failed
 * toast on the chat screen reached through the FailureHandler's target.
 */
package unnamed;

import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.MessageActivity;

/**
 * A failure's follow-up on the UI thread; kind 28: the chat screen of the failed request tells the
 * user the action failed.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // target must be a FailureHandler whose own target is a MessageActivity; anything
                // else throws ClassCastException.
                MessageActivity activity = (MessageActivity) ((FailureHandler) target).target;
                // A finishing activity gets no toast, so none appears over a screen that is
                // closing.
                if (!activity.isFinishing()) Toast.makeText(activity, R.string.action_failed, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
