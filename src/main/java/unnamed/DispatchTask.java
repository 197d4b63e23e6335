/*
 * Packs one deferred action into a Runnable so it can be posted to a handler or executor. A
 * constructor records an integer kind plus up to three objects, and run switches on that kind,
 * casts the objects back to the types that branch expects, and performs the action. The branches
 * are unrelated to each other: camera capture configuration, surface requests, media event
 * forwarding, work completion bookkeeping, emoji font loading, audio track release, and list and
 * dialog updates. Callers must pair each kind with objects of the matching types, because a
 * mismatch only shows up as a ClassCastException when run executes.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.ChatsActivity;
import co.torvivia.tindroid.CreateGroupFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.RegistrationCore;
import co.torvivia.tinodesdk.NotConnectedException;

import com.google.common.collect.ImmutableList;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class DispatchTask implements Runnable {

    /**
     * Receiver of the action for most kinds; for kind 0 it is a nullable error instead, and for
     * kind 4 a list to search.
     */
    public final Object target;
    public final Object arg;
    public final Object extra;
    /**
     * Branch selector read by run. Values 0 through 22 each have a case, and any other value runs
     * the default case.
     */
    public final int kind;

    /**
     * Fixes kind 9, so run applies config through the session's processor and settles the
     * completer with null or with the thrown RuntimeException.
     */
    public DispatchTask(final CaptureSession session, final CaptureConfig config, final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.kind = 9;
        this.target = session;
        this.arg = config;
        this.extra = completer;
    }

    /**
     * Used for kinds 2 and 3. Only the listener, period and data are kept, as target, arg and
     * extra.
     */
    public DispatchTask(final MediaEventListener listener, final MediaEventDispatcher dispatcher, final MediaPeriodRef period, final Object data, final int kind) {
        this.kind = kind;
        this.target = listener;
        this.arg = period;
        this.extra = data;
    }

    /**
     * Fixes kind 10, the same as kind 9 but with a CaptureProcessor as the target.
     */
    public DispatchTask(final CaptureProcessor processor, final CaptureConfig config, final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.kind = 10;
        this.target = processor;
        this.arg = config;
        this.extra = completer;
    }

    /** Kind 8 on an audio renderer's event dispatcher: hands error to its listener. */
    public DispatchTask(final AudioEventDispatcher dispatcher, final Exception error, final int kind) {
        // Extra is null because case 8 on a dispatcher reads only target and arg.
        this(dispatcher, kind, error, null);
    }

    /**
     * General form: the caller chooses the kind and must supply target, arg and extra of the types
     * that kind's case casts to.
     */
    public DispatchTask(final Object target, final int kind, final Object arg, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Any kind without its own case ends here, including negative values and values
                // above 22, and passes all three fields to VideoFileRenderer's static d.
                VideoFileRenderer.d((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.arg, (VideoFrame) this.extra);
                return;
            }
            case 22: {
                final SurfaceViewPreview preview = (SurfaceViewPreview) this.target;
                final SurfaceRequestHandle request = (SurfaceRequestHandle) this.arg;
                final SurfaceListener listener = (SurfaceListener) this.extra;
                final SurfaceState state = preview.surfaceState;
                state.clearPending();
                // The cancel check comes before the request is stored. A cancelled request is
                // declined and its completer finished with null, so nothing is left waiting on it.
                if (state.pendingCancel) {
                    state.pendingCancel = false;
                    request.decline();
                    request.completer.complete(null);
                    return;
                }
                state.request = request;
                state.listener = listener;
                final Size resolution = request.resolution;
                state.resolution = resolution;
                // Resetting surfaceAttached before tryToComplete makes the new request start out
                // unattached, even if an earlier request had attached.
                state.surfaceAttached = false;
                // If the request cannot complete with the current surface, the holder is fixed to
                // the requested size, for example 1280x720, and completion waits for a new
                // surface.
                if (!state.tryToComplete()) {
                    CameraLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    state.preview.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    return;
                }
                return;
            }
            case 21: {
                ((EntryProcessor) this.target).processEntry((EntrySink) this.arg, (Map.Entry) this.extra);
                return;
            }
            case 20: {
                final SocialFragment socialFragment = (SocialFragment) this.target;
                final JSONObject jsonObject = (JSONObject) this.arg;
                final JSONObject jsonObject2 = (JSONObject) this.extra;
                // The title embeds the target's name field, which optString makes empty if absent.
                // The positive button's listener receives extra first and arg second, the reverse
                // of this task's field order.
                final DialogBuilder builder = socialFragment.dialogBuilder().setTitle("合并到“" + jsonObject.optString("name") + "”？");
                builder.params.message = "原标签将移除，保留目标标签与双方成员，不会删除朋友或私人备注。";
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("\u5408\u5e76", new ClickActionListener(socialFragment, jsonObject2, jsonObject, 2));
                builder.show();
                return;
            }
            case 19: {
                ((RegistrationListener) this.target).onResult((JSONObject) this.arg, (RegistrationCore.Failure) this.extra);
                return;
            }
            case 18: {
                final WorkProcessor processor = (WorkProcessor) this.target;
                final FutureHolder holder = (FutureHolder) this.arg;
                final androidx.work.impl.e wrapper = (androidx.work.impl.e) this.extra;
                processor.getClass();
                // Defaults to true, so an interrupted or failed get still reports the work as
                // needing a reschedule.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) holder.future.get();
                }
                catch (InterruptedException | ExecutionException ex) {}
                synchronized (processor.lock) {
                    final WorkKey key = WorkIds.generationalIdOf(wrapper.a_2);
                    final String workSpecId = key.workSpecId;
                    // Removes the worker only if the map still holds this same wrapper, so a newer
                    // worker registered under the same id stays in place.
                    if (processor.getWorker(workSpecId) == wrapper) {
                        processor.removeWorker(workSpecId);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners run inside the synchronized block, after the removal and the log
                    // line.
                    final ArrayList listeners = processor.executionListeners;
                    final int size = listeners.size();
                    int i = 0;
                    while (i < size) {
                        final Object listener = listeners.get(i);
                        i++;
                        ((WorkExecutedListener) listener).onExecuted(key, reschedule);
                    }
                }
                return;
            }
            case 17: {
                SurfaceRenderer.attachSurface((SurfaceRenderer) this.target, (SurfaceView) this.arg, (SurfaceHolder.Callback) this.extra);
                return;
            }
            case 16: {
                final EventForwarder forwarder = (EventForwarder) this.target;
                final Pair pair = (Pair) this.arg;
                ((PlaybackEventCollector) forwarder.owner.collector).onPeriodEvent((Integer) pair.first, (MediaPeriodKey) pair.second, (MediaEventData) this.extra);
                return;
            }
            case 15: {
                final PlayerEventBridge bridge = (PlayerEventBridge) this.target;
                final TimelineSnapshot snapshot = (TimelineSnapshot) this.arg;
                final MediaPeriodKey periodKey = (MediaPeriodKey) this.extra;
                final PlaybackEventCollector collector = bridge.collector;
                final List periodIds = snapshot.getPeriodIds();
                final PeriodQueueTracker tracker = collector.periodTracker;
                final PlayerHandle player = collector.player;
                player.getClass();
                tracker.getClass();
                // The queue becomes an immutable copy. For a nonempty list such as [p0, p1, p2],
                // p0 becomes the playing period and the given key the reading period. An empty
                // list leaves both unchanged.
                tracker.queue = ImmutableList.copyOf(periodIds);
                if (!periodIds.isEmpty()) {
                    tracker.playingPeriod = (MediaPeriodKey) periodIds.get(0);
                    periodKey.getClass();
                    tracker.readingPeriod = periodKey;
                }
                // Only computed while unset, so an existing current period survives queue updates.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.resolveCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.timelinePeriod);
                }
                // Re-reads the player's timeline after the queue fields change.
                tracker.updateTimeline(((PlayerImpl) player).getTimeline());
                return;
            }
            case 14: {
                final FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.target;
                final Intent intent = (Intent) this.arg;
                final Target signal = (Target) this.extra;
                // The finally block gives the signal a result even if handling the intent throws,
                // so anything waiting on it is released while the exception still propagates.
                try {
                    firebaseMessagingService.b(intent);
                }
                finally {
                    signal.setResult(null);
                }
                return;
            }
            case 13: {
                final EmojiFontLoader loader = (EmojiFontLoader) this.target;
                final LoadCallback callback = (LoadCallback) this.arg;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    final FontProviderHolder holder = EmojiFontProviders.find(loader.context);
                    // A missing provider is thrown so that the catch below reports it like any
                    // other loading failure.
                    if (holder == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final FontRequestLoader requestLoader = (FontRequestLoader) holder.provider;
                    // The executor is handed to the loader under its lock, before load is called.
                    synchronized (requestLoader.lock) {
                        requestLoader.executor = threadPoolExecutor;
                    }
                    holder.provider.load(new FontLoadCallback(callback, threadPoolExecutor));
                }
                catch (Throwable t) {
                    // On any failure the callback is told and the pool is shut down.
                    callback.onFailed(t);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 12: {
                EglRenderer.e((EglRenderer) this.target, (CountDownLatch) this.arg, (EglRenderer.FrameListener) this.extra);
                return;
            }
            case 11: {
                final CaptureProcessor processor = (CaptureProcessor) this.target;
                final Runnable runnable = (Runnable) this.arg;
                final Runnable runnable2 = (Runnable) this.extra;
                // A released processor runs arg, otherwise extra runs; exactly one of the two
                // runs.
                if (processor.released) {
                    runnable.run();
                    return;
                }
                runnable2.run();
                return;
            }
            case 10: {
                final CaptureProcessor processor = (CaptureProcessor) this.target;
                final CaptureConfig config = (CaptureConfig) this.arg;
                final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.extra;
                try {
                    // A RuntimeException from apply fails the future instead of escaping run.
                    // Other throwables are not caught.
                    processor.processor.apply(config);
                    completer.set(null);
                }
                catch (RuntimeException ex) {
                    completer.setException(ex);
                }
                return;
            }
            case 9: {
                final CaptureSession session = (CaptureSession) this.target;
                final CaptureConfig config = (CaptureConfig) this.arg;
                final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.extra;
                try {
                    session.processor.apply(config);
                    completer.set(null);
                }
                catch (RuntimeException ex) {
                    completer.setException(ex);
                }
                return;
            }
            case 8: {
                // Kind 8 serves two targets. An audio dispatcher passes the error to its listener;
                // any other target is treated as a CaptureSession that chooses between two
                // runnables, as in kind 11.
                if (this.target instanceof AudioEventDispatcher) {
                    ((AudioEventDispatcher) this.target).listener.accept((Exception) this.arg);
                    return;
                }
                final CaptureSession session = (CaptureSession) this.target;
                final Runnable runnable3 = (Runnable) this.arg;
                final Runnable runnable4 = (Runnable) this.extra;
                if (session.released) {
                    runnable3.run();
                    return;
                }
                runnable4.run();
                return;
            }
            case 7: {
                final ViewGroup viewGroup = (ViewGroup) this.target;
                final View view = (View) this.arg;
                final TransitionOperation operation = (TransitionOperation) this.extra;
                viewGroup.getClass();
                // The view transition is ended before the controller is told the operation is
                // complete.
                viewGroup.endViewTransition(view);
                ((OperationController) operation.host.controller).complete(operation);
                return;
            }
            case 6: {
                final FailureHandler groupCallback = (FailureHandler) this.target;
                final Exception error = (Exception) this.arg;
                final HostActivity activity = (HostActivity) this.extra;
                final CreateGroupFragment createGroupFragment = (CreateGroupFragment) groupCallback.argument;
                // Nothing happens once the fragment is detached. Otherwise a NotConnectedException
                // shows a no-connection toast, any other error shows a generic failure toast, and
                // the chats screen opens in both cases.
                if (createGroupFragment.isAdded()) {
                    if (error instanceof NotConnectedException) {
                        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(activity, R.string.action_failed, Toast.LENGTH_SHORT).show();
                    }
                    createGroupFragment.startActivity(new Intent(activity, ChatsActivity.class));
                }
                return;
            }
            case 5: {
                final GroupedListAdapter adapter = (GroupedListAdapter) this.target;
                final ArrayList items = (ArrayList) this.arg;
                final HashMap itemIndex = (HashMap) this.extra;
                // Both collections are swapped in before refresh, so the refresh sees items and an
                // index that belong together.
                adapter.items = items;
                adapter.itemIndex = itemIndex;
                adapter.refresh();
                return;
            }
            case 4: {
                final ArrayList list = (ArrayList) this.target;
                final DataObserver observer = (DataObserver) this.arg;
                final String name = (String) this.extra;
                try {
                    // Linear scan for the first holder whose name equals the given one. No match,
                    // or a match with no data stream, leaves nothing to remove.
                    Object found = null;
                    final int size = list.size();
                    int i = 0;
                    while (i < size) {
                        final Object next = list.get(i);
                        i++;
                        if (Equality.areEqual(((NamedDataHolder) next).getName(), name)) {
                            found = next;
                            break;
                        }
                    }
                    final DataHolder holder = (NamedDataHolder) found;
                    if (holder != null) {
                        final DataStream stream = holder.getData();
                        if (stream != null) {
                            stream.removeObserver(observer);
                            return;
                        }
                    }
                    return;
                }
                catch (IllegalArgumentException ignored) {
                    return;
                }
            }
            case 3: {
                final MediaEventListener listener = (MediaEventListener) this.target;
                final MediaPeriodRef period = (MediaPeriodRef) this.arg;
                final FormatEventData data = (FormatEventData) this.extra;
                // Kinds 3 and 2 differ only in the callback (format events versus load events),
                // and both resolve the period through periodOf.
                listener.onFormatEvent(MediaEventDispatcher.periodOf(period), data);
                return;
            }
            case 2: {
                final MediaEventListener listener = (MediaEventListener) this.target;
                final MediaPeriodRef period = (MediaPeriodRef) this.arg;
                final LoadEventInfo info = (LoadEventInfo) this.extra;
                listener.onLoadEvent(MediaEventDispatcher.periodOf(period), info);
                return;
            }
            case 1: {
                final AudioTrack audioTrack = (AudioTrack) this.target;
                final Handler handler = (Handler) this.arg;
                final AudioTrackListener listener = (AudioTrackListener) this.extra;
                try {
                    // Flush then release. The finally block runs whether these calls succeed or
                    // throw.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                }
                finally {
                    // The listener is posted only while the handler's looper thread is still
                    // alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ListenerTask(listener, 9));
                    }
                    // A shared count of pending releases. The release that brings it to 0 shuts
                    // down the shared executor and clears the static reference.
                    synchronized (AudioTrackReleaser.releaseLock) {
                        AudioTrackReleaser.pendingReleaseCount--;
                        if (AudioTrackReleaser.pendingReleaseCount == 0) {
                            final ExecutorService releaseExecutor = AudioTrackReleaser.releaseExecutor;
                            releaseExecutor.getClass();
                            releaseExecutor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
            }
            case 0: {
                final Throwable t = (Throwable) this.target;
                final ResultRelay relay = (ResultRelay) this.arg;
                final List results = (List) this.extra;
                // A non-null error wins: the callback gets onError and the results list is
                // ignored.
                if (t != null) {
                    relay.callback.onError(t);
                    return;
                }
                relay.callback.onResult(results);
                return;
            }
        }
    }
}
