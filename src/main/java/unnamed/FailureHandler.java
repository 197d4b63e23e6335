/*
 * Handles a failed server reply for several screens, and kind decides which target and argument
 * are read and what recovery runs. Kinds 0 to 4 either pass the work to a UI-thread task or show
 * an error, and they return null. Kind 5 clears stored login state on client or server errors and
 * then rethrows, so the failure keeps propagating. Any kind outside 0 to 5 falls through to a
 * shared path. That path refreshes a bound activity and reacts to response codes 404 and 502.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.LoginActivity;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tinodesdk.ServerResponseException;

public final class FailureHandler extends ReplyFailureCallback {
    public final int kind;
    public final Object argument;
    public final Object target;

    public FailureHandler(int kind, Object argument, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fills the same fields as the other constructor, but stores the key-event callback as the
     * argument and takes kind last.
     */
    public FailureHandler(Object target, KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = callback;
    }

    @Override
    public final co.torvivia.tinodesdk.f onFailure(Exception genericException) throws Exception {
        switch (kind) {
            case 2: {
                ((MessageActivity)target).runOnUiThread(new CallbackRunnable(this, 28));
                return null;
            }
            case 1: {
                LoginActivity loginActivity = (LoginActivity)target;
                // No failure is shown and no fragment is switched for an activity that is
                // finishing or destroyed.
                if (loginActivity.isFinishing() || loginActivity.isDestroyed()) {
                    return null;
                }
                loginActivity.showFailure(genericException, (Button)argument, 0, R.string.failed_credential_confirmation);
                loginActivity.showFragment("login", null);
                return null;
            }
            case 0: {
                Activity host = (HostActivity)target;
                host.runOnUiThread(new DispatchTask(this, 6, genericException, host));
                return null;
            }
            case 5: {
                LoginSession session = (LoginSession)argument;
                // The stored entry under the key is dropped, and the session reset, only for an
                // active session with a ServerResponseException code of 400 or more. The exception
                // is rethrown in every case, including when nothing is cleared.
                if (session.isActive() && genericException instanceof ServerResponseException && ((ServerResponseException)genericException).getCode() >= 400) {
                    String key = (String)target;
                    session.store.discard(key);
                    session.reset(true);
                }
                throw genericException;
            }
            case 4: {
                Log.w("SignUpFragment", "Failed to connect", genericException);
                Activity activity = (LoginActivity)target;
                activity.runOnUiThread(new ActionTask(19, this, activity));
                return null;
            }
            case 3: {
                Activity activity = (LoginActivity)target;
                activity.runOnUiThread(new ActionTask(6, this, activity));
                return null;
            }
            default: {
            }
        }
        // Shared path: the argument must be an Activity and the target an ActivityBinding. The
        // binding task is posted before the error code is examined.
        Activity activity = (Activity)argument;
        Log.w("UiUtils", "Error subscribing to 'me' topic", genericException);
        ActivityBinding binding = (ActivityBinding)target;
        binding.activity.runOnUiThread(new BindingTask(binding, 0));
        if (genericException instanceof ServerResponseException) {
            ServerResponseException exception = (ServerResponseException)genericException;
            int code = exception.getCode();
            // Code 404 calls showStart and finishes the activity. Code 502 reconnects only when
            // the message is exactly "cluster unreachable". Any other code, or any other exception
            // type, only logs and posts the task.
            if (code == 404) {
                ActivityNavigator.showStart(activity);
                activity.finish();
            } else if (code == 502 && "cluster unreachable".equals(exception.getMessage())) {
                AppConfig.getTorvivia().reconnect(false, true);
            }
        }
        return null;
    }
}
