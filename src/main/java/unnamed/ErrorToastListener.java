/*
 * Turns a failed request into a short toast. Every kind takes the same path: target is treated as
 * an Activity and the toast is posted to that activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.f;

/**
 * Reports a failed chat request. Kind 1 shows the error's message (or the generic failure text)
 * as a toast on the activity; the reply counts as handled.
 */
public final class ErrorToastListener implements f.FailureListener {
    public final Object target;
    public final int kind;

    public ErrorToastListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public f onFailure(Exception error) {
        switch (kind) {
            default: {
                // A target that is not an Activity throws ClassCastException here.
                Activity activity = (Activity) target;
                // Replies complete on the connection's thread; the toast needs the UI thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, error.getMessage() != null
                        ? error.getMessage() : activity.getString(R.string.action_failed), Toast.LENGTH_SHORT).show());
                // null is returned at once; the toast shows later, when the UI thread runs it.
                return null;
            }
        }
    }
}
