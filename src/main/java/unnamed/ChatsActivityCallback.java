/*
 * Turns a failed request into a short toast; every kind takes the default branch, which casts
 * target to Activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.f;

/** Failure of a chat-list request. Kind 0 (a chat not deleted): a toast on the chats activity. */
public final class ChatsActivityCallback implements f.FailureListener {
    public final Object target;
    public final int kind;

    public ChatsActivityCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public f onFailure(Exception error) {
        switch (kind) {
            default: {
                Activity activity = (Activity) target;
                // runOnUiThread moves the toast to the UI thread whichever thread reports the
                // failure.
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.action_failed, Toast.LENGTH_SHORT).show());
                return null;
            }
        }
    }
}
