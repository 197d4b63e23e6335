/*
 * Tracks the most recently resumed activity through a weak reference and uses it to open the
 * incoming-call screen. The resumed callback replaces the reference. The paused and destroyed
 * callbacks clear it only when it still points at that same activity, so an event from a different
 * activity leaves it alone. showIncomingCall sets the call's uiShown flag before starting the
 * screen and rolls the flag back if the launch throws.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import co.torvivia.tindroid.CallActivity;

import java.lang.ref.WeakReference;

public final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ForegroundActivityTracker INSTANCE;
    /**
     * Never null after class initialization. Because it is weak, this singleton does not keep a
     * finished activity from being collected.
     */
    public WeakReference activityRef;

    static {
        ForegroundActivityTracker tracker = new ForegroundActivityTracker();
        tracker.activityRef = new WeakReference<>(null);
        INSTANCE = tracker;
    }

    public final boolean showIncomingCall(IncomingCallState call, String topicName, int seq, boolean audioOnly) {
        Activity activity = (Activity) activityRef.get();
        // A missing, finishing or destroyed activity cannot host the launch, so the method reports
        // false.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Only a pending call whose screen has not been shown yet is launched. Any other call
            // returns false, so the screen is not opened twice.
            if (!call.isPending() || call.uiShown) {
                return false;
            }
            // SINGLE_TOP reuses a call screen that is already on top instead of stacking a new
            // one. Topic, seq and the audio-only flag travel as extras.
            Intent intent = new Intent(activity, CallActivity.class).setAction("tindroidx.intent.action.call.INCOMING").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("co.torvivia.tindroid.TOPIC", topicName).putExtra("co.torvivia.tindroid.SEQ", seq).putExtra("co.torvivia.tindroid.CALL_AUDIO_ONLY", audioOnly);
            // Set before the launch and reset if startActivity throws, so a failed launch leaves
            // the call eligible for another attempt.
            call.uiShown = true;
            try {
                activity.startActivity(intent);
                return true;
            } catch (RuntimeException runtimeException) {
                call.uiShown = false;
                Log.w("ForegroundCallUi", "Could not open incoming call screen", runtimeException);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() == activity) {
            weakReference.clear();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WeakReference weakReference = this.activityRef;
        if (weakReference.get() == activity) {
            weakReference.clear();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
