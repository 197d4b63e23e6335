package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.LoginActivity;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tinodesdk.ServerResponseException;

/**
 * One handler type for several failure paths; kind selects the path and decides how argument and
 * target are cast.
 */
public final class FailureHandler extends ReplyFailureCallback {
    public final int kind;
    public final Object argument;
    public final Object target;

    public FailureHandler(int n, Object object, Object object2) {
        this.kind = n;
        this.argument = object;
        this.target = object2;
    }

    /**
     * This constructor takes target first, the reverse of the other one.
     */
    public FailureHandler(Object object, KeyEvent.Callback callback, int n) {
        this.kind = n;
        this.target = object;
        this.argument = callback;
    }

    @Override
    public final co.torvivia.tinodesdk.f onFailure(Exception genericException) throws Exception {
        int n = this.kind;
        Object object = this.argument;
        Object object2 = this.target;
        switch (n) {
            case 2: {
                ((MessageActivity)object2).runOnUiThread(new CallbackRunnable(this, 28));
                return null;
            }
            case 1: {
                LoginActivity loginActivity = (LoginActivity)object2;
                // Nothing is shown on an activity that is finishing or destroyed.
                if (loginActivity.isFinishing() || loginActivity.isDestroyed()) {
                    return null;
                }
                ((LoginActivity)object2).D(genericException, (Button)object, 0, R.string.failed_credential_confirmation);
                ((LoginActivity)object2).showFragment("login", null);
                return null;
            }
            case 0: {
                Activity object3 = (HostActivity)object2;
                object3.runOnUiThread(new DispatchTask(this, 6, genericException, object3));
                return null;
            }
            case 5: {
                LoginSession session = (LoginSession)object;
                // Only while the session is active and the server answered with a code of 400 or
                // above is the stored entry for this key discarded and the session reset.
                if (session.isActive() && genericException instanceof ServerResponseException && ((ServerResponseException)genericException).getCode() >= 400) {
                    String string = (String)object2;
                    session.store.discard(string);
                    session.reset(true);
                }
                // The exception is always rethrown, so callers still see the failure after
                // cleanup.
                throw genericException;
            }
            case 4: {
                Log.w("SignUpFragment", "Failed to connect", genericException);
                Activity activity = (LoginActivity)object2;
                activity.runOnUiThread(new ActionTask(19, this, activity));
                return null;
            }
            case 3: {
                Activity activity = (LoginActivity)object2;
                activity.runOnUiThread(new ActionTask(6, this, activity));
                return null;
            }
            // Kinds not listed fall out of the switch into the 'me' subscription handler below.
            default: {
            }
        }
        // For that path, argument must be an Activity and target an ActivityBinding.
        Activity object4 = (Activity)object;
        Log.w("UiUtils", "Error subscribing to 'me' topic", genericException);
        ActivityBinding binding = (ActivityBinding)object2;
        binding.activity.runOnUiThread(new BindingTask(binding, 0));
        if (genericException instanceof ServerResponseException) {
            ServerResponseException exception = (ServerResponseException)genericException;
            int n2 = exception.getCode();
            // A 404 sends the user to the start screen and closes this one; a 502 with exactly
            // this message triggers a reconnect instead.
            if (n2 == 404) {
                ActivityNavigator.showStart(object4);
                object4.finish();
            } else if (n2 == 502 && "cluster unreachable".equals(exception.getMessage())) {
                AppConfig.getTorvivia().reconnect(false, true);
            }
        }
        return null;
    }
}
