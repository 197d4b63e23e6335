/*
 * Runs one deferred action, chosen by the kind number given at construction and applied to target,
 * which each case casts to the type it expects; a kind that does not match the target fails with
 * ClassCastException. The cases include lifecycle event dispatch, preference persistence, surface,
 * thread and executor teardown, metadata flushing and a self-rescheduling check that shows an
 * incoming-link dialog. Case 15 keeps the same runnable alive by reposting it on a Handler every
 * 500 ms. Any Throwable, checked or not, leaves run() through rethrowUnchecked without being
 * wrapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.Toast;

import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.lifecycle.Lifecycle;
import androidx.media3.ui.PlayerView;

import co.torvivia.tindroid.LoginActivity;
import co.torvivia.tindroid.SocialCodeFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.SocialLinkDialog;
import co.torvivia.tindroid.SocialMediaFragment;
import co.torvivia.tindroid.social.SocialApi;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.ClockFaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoFileRenderer;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(). It must agree with the runtime type of target, because no case
     * checks the type before casting.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Checked exceptions (join, awaitTermination) are rethrown unwrapped.
        try {
            Object obj = this.target;
            switch (this.kind) {
                case 0:
                    ((CountingState) obj).pendingCount--;
                    return;
                case 1:
                    ((UpdateTarget) obj).update();
                    return;
                case 2:
                    ((PlayerView) obj).invalidate();
                    return;
                case 3:
                    ((RefreshTarget) obj).refresh();
                    return;
                case 4:
                    // ON_PAUSE is sent only when resumedCount is 0. ON_STOP is sent only when
                    // startedCount is 0 and a pause was already sent, so a stop never comes before
                    // its pause. Example: resumedCount 0 and startedCount 1 sends ON_PAUSE only;
                    // both 0 sends ON_PAUSE then ON_STOP.
                    ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) obj;
                    LifecycleRegistry registry = tracker.registry;
                    if (tracker.resumedCount == 0) {
                        tracker.pauseSent = true;
                        registry.handleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (tracker.startedCount == 0 && tracker.pauseSent) {
                        registry.handleEvent(Lifecycle.Event.ON_STOP);
                        tracker.stopSent = true;
                    }
                    return;
                case 5:
                    ((ClockFaceView) obj).r();
                    return;
                case 6:
                    ScheduledAction.runPending((ScheduledAction) obj);
                    return;
                case 7:
                    ScreenCapturerAndroid.a((ScreenCapturerAndroid) obj);
                    return;
                case 8:
                    ((Observer) obj).update();
                    return;
                case 9:
                    // Fires at most once. fired is set before delegate.start(), so a later or
                    // re-entrant run returns early.
                    OneShotTrigger trigger = (OneShotTrigger) obj;
                    if (trigger.fired) {
                        return;
                    }
                    trigger.fired = true;
                    trigger.delegate.start();
                    return;
                case 10:
                    ((CancelFlag) obj).cancelled = true;
                    return;
                case 11:
                    // The lock on items is held while serializing, so code that locks the same
                    // list cannot change it mid-iteration. Each item is followed by the separator:
                    // items a and b with separator ; are stored as "a;b;". apply() writes the
                    // preference asynchronously.
                    PrefsBackedQueue queue = (PrefsBackedQueue) obj;
                    synchronized (queue.items) {
                        SharedPreferences.Editor editor = queue.preferences.edit();
                        String key = queue.key;
                        StringBuilder sb = new StringBuilder();
                        Iterator<String> it = queue.items.iterator();
                        while (it.hasNext()) {
                            sb.append(it.next());
                            sb.append(queue.separator);
                        }
                        editor.putString(key, sb.toString()).apply();
                    }
                    return;
                case 12:
                    // posted is cleared first so continueSettlingToState can post the task again.
                    // While the drag helper still reports settling, settling continues toward
                    // targetState. Once it stops, x is called with targetState only when h equals
                    // 2.
                    SettleRunnable settleTask = (SettleRunnable) obj;
                    settleTask.posted = false;
                    SideSheetBehavior sideSheetBehavior = settleTask.behavior;
                    DragHelper dragHelper = sideSheetBehavior.i;
                    if (dragHelper != null && dragHelper.continueSettle()) {
                        settleTask.continueSettlingToState(settleTask.targetState);
                        return;
                    } else {
                        if (sideSheetBehavior.h == 2) {
                            sideSheetBehavior.x(settleTask.targetState);
                            return;
                        }
                        return;
                    }
                case 13:
                    ((SocialReplyCallback) obj).onResult(null, new SocialApi.Failure(429, "CLIENT_BUSY", "操作较多，请稍后再试", null, true));
                    return;
                case 14:
                    ((MediaCallback) obj).onMedia(null, new SocialApi.Failure(429, "CLIENT_BUSY", "操作较多，请稍后再试", null, true));
                    return;
                case 15:
                    // DecimalAffixes serves as a holder here: negativeSuffix is this runnable to
                    // repost, negativePrefix the Handler, positivePrefix the activity,
                    // positiveSuffix the link store, hasPattern an on switch, and
                    // currencyAsDecimal records that the error toast was shown.
                    DecimalAffixes decimalAffixes = (DecimalAffixes) obj;
                    DispatchRunnable dispatchRunnable = (DispatchRunnable) decimalAffixes.negativeSuffix;
                    Handler handler = (Handler) decimalAffixes.negativePrefix;
                    if (!decimalAffixes.hasPattern) {
                        return;
                    }
                    HostActivity activity = (HostActivity) decimalAffixes.positivePrefix;
                    // Stops without rescheduling when the activity is finishing or its fragment
                    // state is saved, because committing a dialog fragment after state is saved
                    // throws.
                    if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
                        return;
                    }
                    try {
                        // A link is claimed for the account value A only outside LoginActivity,
                        // when signed in and when A is present. Otherwise claimLink receives null.
                        boolean signed = !(activity instanceof LoginActivity) && AppConfig.isSignedIn() && AppConfig.getTorvivia().A != null;
                        JSONObject link = ((ContactLinkStore) decimalAffixes.positiveSuffix).claimLink(signed ? AppConfig.getTorvivia().A : null);
                        // A null link ends the polling. Each busy condition below instead retries
                        // in 500 ms without showing anything.
                        if (link != null) {
                            BaseFragment topFragment = Fragments.topFragment(activity.getSupportFragmentManager());
                            // Retry later while a social screen is busy or showing its own dialog.
                            if (topFragment instanceof SocialFragment) {
                                SocialFragment socialFragment = (SocialFragment) topFragment;
                                Dialog dialog = socialFragment.dialog;
                                if (socialFragment.busy || (dialog != null && dialog.isShowing())) {
                                    handler.postDelayed(dispatchRunnable, 500L);
                                    return;
                                }
                            }
                            if (topFragment instanceof SocialMediaFragment) {
                                SocialMediaFragment socialMediaFragment = (SocialMediaFragment) topFragment;
                                Dialog draftDialog = socialMediaFragment.draftDialog;
                                if (socialMediaFragment.submitting || socialMediaFragment.loadingImage || (draftDialog != null && draftDialog.isShowing())) {
                                    handler.postDelayed(dispatchRunnable, 500L);
                                    return;
                                }
                            }
                            if (topFragment instanceof SocialCodeFragment) {
                                SocialCodeFragment socialCodeFragment = (SocialCodeFragment) topFragment;
                                Dialog codeDialog = socialCodeFragment.dialog;
                                if (socialCodeFragment.loading || (codeDialog != null && codeDialog.isShowing())) {
                                    handler.postDelayed(dispatchRunnable, 500L);
                                    return;
                                }
                            }
                            if (AppConfig.pendingTask() != null) {
                                handler.postDelayed(dispatchRunnable, 500L);
                                return;
                            }
                            if (!activity.lifecycleRegistry.state.isAtLeast(Lifecycle.State.RESUMED)) {
                                handler.postDelayed(dispatchRunnable, 500L);
                                return;
                            }
                            // Without focus, or while a dialog tagged as the incoming link is
                            // still attached, it waits, so link dialogs never stack.
                            if (!activity.hasWindowFocus() || activity.getSupportFragmentManager().findFragmentByTag("nihaoya:incoming-link") != null) {
                                handler.postDelayed(dispatchRunnable, 500L);
                                return;
                            }
                            String waitingLogin = activity.getSharedPreferences("nihaoya.link-ui", Context.MODE_PRIVATE).getString("waiting_login", "");
                            // While not signed, a link whose id matches the stored waiting_login
                            // value is held back, so it is not offered again while that login is
                            // pending.
                            if (!signed && waitingLogin.equals(link.getString("id"))) {
                                handler.postDelayed(dispatchRunnable, 500L);
                                return;
                            }
                            SocialLinkDialog socialLinkDialog = new SocialLinkDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("value", link.toString());
                            bundle.putBoolean("signed", signed);
                            socialLinkDialog.setArguments(bundle);
                            socialLinkDialog.show(activity.getSupportFragmentManager(), "nihaoya:incoming-link");
                            // Polling continues after showing. The tag check above then holds back
                            // further dialogs while this one is attached.
                            handler.postDelayed(dispatchRunnable, 500L);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception, such as JSONException from a link with no id, shows the
                        // long toast at most once per holder and only while the activity has
                        // focus. Later failures return silently and stop the polling.
                        if (!decimalAffixes.currencyAsDecimal && activity.hasWindowFocus()) {
                            decimalAffixes.currencyAsDecimal = true;
                            Toast.makeText(activity, "链接暂时无法恢复，请重新打开原链接", Toast.LENGTH_LONG).show();
                            return;
                        }
                        return;
                    }
                case 16:
                    // Listener output surfaces are cleared before the texture and surface are
                    // released, so no listener keeps a released surface. The fields are nulled
                    // afterwards, so running again releases nothing.
                    VideoSurfaceOutput surfaceOutput = (VideoSurfaceOutput) obj;
                    Surface surface = surfaceOutput.surface;
                    if (surface != null) {
                        Iterator it2 = surfaceOutput.listeners.iterator();
                        while (it2.hasNext()) {
                            ((SurfaceListener) it2.next()).target.setOutputSurface(null);
                        }
                    }
                    SurfaceTexture surfaceTexture = surfaceOutput.surfaceTexture;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    surfaceOutput.surfaceTexture = null;
                    surfaceOutput.surface = null;
                    return;
                case 17:
                    ((CountDownLatch) obj).countDown();
                    return;
                case 18:
                    // Closes every processed surface in the outputs map; null outputs do nothing.
                    SurfaceProcessorNode.Out nodeOutputs = (SurfaceProcessorNode.Out) ((RegistrationRequest) obj).outputs;
                    if (nodeOutputs != null) {
                        Iterator it3 = nodeOutputs.values().iterator();
                        while (it3.hasNext()) {
                            ((ProcessedSurface) it3.next()).close();
                        }
                        return;
                    }
                    return;
                case 19:
                    ((PendingAction) obj).execute();
                    return;
                case 20:
                    View view = ((InsetsHolder) obj).view;
                    // A view whose parent is not a ViewGroup, or that has no parent, is left where
                    // it is.
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                        return;
                    }
                    return;
                case 21:
                    ((DeferredTask) obj).perform();
                    return;
                case 22:
                    ((TextInputLayout) obj).getEditText().requestLayout();
                    return;
                case 23:
                    // join waits at most 1000 ms. An InterruptedException leaves run() through
                    // rethrowUnchecked.
                    HandlerThread handlerThread = (HandlerThread) obj;
                    handlerThread.quit();
                    handlerThread.join(1000L);
                    return;
                case 24:
                    // Waits at most one second. The awaitTermination result is ignored, so an
                    // executor still running afterwards goes unreported.
                    ExecutorService executorService = (ExecutorService) obj;
                    executorService.shutdownNow();
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                case 25:
                    // Every executor is interrupted first so they wind down in parallel, then each
                    // is awaited for up to one second. Three slow executors therefore wait about
                    // three seconds at most.
                    ArrayList arrayList = (ArrayList) obj;
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        ((ExecutorService) arrayList.get(index)).shutdownNow();
                    }
                    for (int index = 0; index < size; index++) {
                        ((ExecutorService) arrayList.get(index)).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                case 26:
                    ((Button) obj).setEnabled(true);
                    return;
                case 27:
                    // setVisible(false, true) stops the animation, and alpha 0 also hides the
                    // current frame.
                    AnimationDrawable animationDrawable = (AnimationDrawable) obj;
                    animationDrawable.setVisible(false, true);
                    animationDrawable.setAlpha(0);
                    return;
                case 28:
                    MetadataKeys metadataKeys = (MetadataKeys) obj;
                    metadataKeys.pendingWrite.set(null);
                    Map map = null;
                    // Under the lock on metadataKeys, a marked keyMap is copied into an
                    // unmodifiable snapshot while the map itself is locked. The mark is then
                    // cleared so the same entries are not written twice. The store write runs
                    // outside both locks and is skipped when nothing was marked.
                    synchronized (metadataKeys) {
                        if (metadataKeys.keyMap.isMarked()) {
                            KeyValueMap keyValueMap = metadataKeys.keyMap.getReference();
                            synchronized (keyValueMap) {
                                map = Collections.unmodifiableMap(new HashMap(keyValueMap.entries));
                            }
                            metadataKeys.keyMap.set(metadataKeys.keyMap.getReference(), false);
                        }
                    }
                    if (map != null) {
                        UserMetadataTask metadataOwner = (UserMetadataTask) metadataKeys.owner;
                        metadataOwner.store.writeKeys(metadataOwner.sessionId, map, metadataKeys.internal);
                    }
                    return;
                default:
                    // Every kind not listed above, including negative values, reaches this case.
                    VideoFileRenderer.b((VideoFileRenderer) obj);
                    return;
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the erased cast does no check, so a
     * checked Throwable is thrown as is. The RuntimeException return type only lets callers write
     * throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
