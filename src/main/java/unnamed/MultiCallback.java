/*
 * Single callback class serving many unrelated listener interfaces: each instance holds two
 * context objects, first and second, which every method casts to the types its use needs, with
 * kind picking the body where one method serves several uses. All three fields are final and set
 * at construction, so a wrong pairing of kind and objects shows up only as a ClassCastException
 * when the callback fires. Uses include stored-event loading and deletion, a token-request task
 * chain, camera surfaces and GL input format, codec matching, analytics events, and chat and
 * social screen replies.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Trace;
import android.view.Surface;

import androidx.camera.core.processing.util.GLUtils;
import androidx.lifecycle.Lifecycle;

import co.torvivia.tindroid.ChatsFragment;
import co.torvivia.tindroid.ForwardToFragment;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.RegistrationScanFragment;
import co.torvivia.tindroid.SocialCodeFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import com.google.android.datatransport.Priority;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class MultiCallback
        implements BooleanSupplier, Function, ResultListener, FormatListener, Acceptor, ComponentFactory, Listener, Matcher, co.torvivia.tinodesdk.f.SuccessListener, Handler2, Forwarder, StartListener, Resolver, SocialReplyCallback, Invoker, Disposable, TaskCompleteListener {
    // Selects which callback body runs where one interface method serves several uses.
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Advances the loader's read position and refills its buffer up to offset plus length, but
     * only while finished is unset; finished turns true once a fill returns false, after which
     * calls return true at once without touching the loader.
     */
    @Override
    public final boolean checkAndRefresh() {
        StreamLoader loader = (StreamLoader) this.first;
        ReadPosition position = (ReadPosition) this.second;
        if (!loader.finished) {
            loader.prepare();
            position.offset = ReadPosition.advance(loader.source, position.offset);
            loader.finished = !loader.fill(loader.buffer, position.offset + position.length);
        }
        return loader.finished;
    }

    /**
     * Tells the listener passed in about a format change, using the dispatcher's window index and
     * period id, with second as the load data.
     */
    @Override
    public final void accept(Object obj) {
        EventDispatcher dispatcher = (EventDispatcher) this.first;
        ((SourceListener) obj).onFormatChanged(dispatcher.windowIndex, dispatcher.periodId, (LoadData) this.second);
    }

    /**
     * Reads stored events for one context and attaches their metadata. The first load takes up to
     * loadBatchSize events at the context's own priority, then the loop tops up from each other
     * priority in enum order with only the room left. Example: batch size 100 with 60 events found
     * leaves 40 for the next priority; if that fills it, the room is 0 and the loop stops.
     */
    @Override
    public final Object apply(Object obj) {
        MetricsStore store = (MetricsStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        StoreConfig config = store.config;
        ArrayList events = store.loadEvents(database, eventContext, config.loadBatchSize);
        for (Priority priority : Priority.values()) {
            if (priority != eventContext.priority) {
                int size = config.loadBatchSize - events.size();
                if (size <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, eventContext.withPriority(priority), size));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a list such as event_id IN (4,7,9) so one query fetches the metadata rows of
        // every loaded event.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((PersistedEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query =
                database.query(
                        "event_metadata",
                        new String[]{"event_id", "name", "value"},
                        sb.toString(),
                        null,
                        null,
                        null,
                        null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        } finally {
            query.close();
        }
        // Rebuilds only events that have metadata rows, replacing each in place through the
        // iterator so the list keeps its load order; events without rows stay as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            long id = persistedEvent.id;
            if (hashMap.containsKey(id)) {
                EventRecordBuilder builder = persistedEvent.event.toBuilder();
                for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(id)) {
                    builder.addMetadata(entry.name, entry.value);
                }
                EventContext context = persistedEvent.context;
                EventRecord record = builder.build();
                PersistedEvent updated = new PersistedEvent(id, context, record);
                listIterator.set(updated);
            }
        }
        return events;
    }

    /**
     * YUV input is chosen only when the request supports YUV and this input is YUV; otherwise the
     * default format is used. The renderer must be initialized and this must run on its GL thread,
     * and the shader is reapplied only when the format changes, so repeated calls with the same
     * format do no GL work.
     */
    @Override
    public final void applyInputFormat(InputInfo info) {
        SurfaceProcessor processor = (SurfaceProcessor) this.first;
        SurfaceRequestHandle request = (SurfaceRequestHandle) this.second;
        GLUtils.InputFormat inputFormat = GLUtils.InputFormat.DEFAULT;
        if (request.inputSpec.supportsYuv()) {
            if (info.isYuv) {
                inputFormat = GLUtils.InputFormat.YUV;
            }
        }
        GlRenderer renderer = processor.renderer;
        GlPreconditions.checkFlag(renderer.initialized, true);
        GlPreconditions.checkThread(renderer.glThread);
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat;
            renderer.applyShader(renderer.shaderProgram);
        }
    }

    /**
     * Kinds 10 and 11 form a two-step chain: kind 10 gets a string result and starts a kind 11
     * step with it, and kind 11 turns a token result into a token request. A failed step passes on
     * its exception, or an ExecutionException wrapping an Unexpected Error when the task holds
     * none.
     */
    @Override
    public final Object onTaskComplete(TaskResult taskResult) {
        CompletedTask completedTask;
        switch (this.kind) {
            case 10:
                TokenRpc rpc = (TokenRpc) this.first;
                ExecutorService executorService = (ExecutorService) this.second;
                // On success the string goes into the kind 11 step, run on a new single-thread
                // executor named for network IO, and into the adapter run on the given executor
                // once that step succeeds.
                if (taskResult.isSuccessful()) {
                    String str = (String) taskResult.getResult();
                    return rpc.installations.d()
                            .continueWithTask(
                                    Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")),
                                    new MultiCallback(11, rpc, str))
                            .onSuccessTask(executorService, new CallbackAdapter(str, 1));
                }
                Exception exception =
                        taskResult.getException() != null
                                ? taskResult.getException()
                                : new ExecutionException(new RuntimeException("Unexpected Error"));
                return TaskFactory.forException(exception);

            case 11:
                TokenRpc tokenRpc = (TokenRpc) this.first;
                String installationId = (String) this.second;
                AppHandle app = tokenRpc.app;
                if (taskResult.isSuccessful()) {
                    String token = ((TokenResult) taskResult.getResult()).token;
                    app.checkNotDeleted();
                    AppOptions options = app.options;
                    String apiKey = options.apiKey;
                    app.checkNotDeleted();
                    String appId = options.appId;
                    String key = AppKeys.keyOf(app);
                    // The request carries the app key, app id, API key, the string from kind 10
                    // and the token just received, and is sent with the token feature and method
                    // key 39001.
                    TokenRequest request = new TokenRequest(key, appId, apiKey, installationId, token);
                    ApiClient client = tokenRpc.apiClient;
                    ApiCallBuilder builder = ApiCalls.builder();
                    builder.features = new ApiFeature[]{MessagingFeatures.TOKEN};
                    builder.operation = new CallOperation(13, client, request);
                    builder.methodKey = 39001;
                    completedTask = client.call(0, builder.build());
                } else {
                    Exception exception2 =
                            taskResult.getException() != null
                                    ? taskResult.getException()
                                    : new ExecutionException(new RuntimeException("Unexpected Error"));
                    completedTask = TaskFactory.forException(exception2);
                }
                return completedTask;

            // Any other kind drops the request key from the tracker's pending requests under the
            // tracker's lock, then returns the same task so the chain sees its original outcome.
            default:
                RequestTracker tracker = (RequestTracker) this.first;
                String requestKey = (String) this.second;
                synchronized (tracker) {
                    tracker.pendingRequests.remove(requestKey);
                }
                return taskResult;
        }
    }

    /**
     * A codec scores 1 when its MIME type equals the format's sample type or CodecUtil's
     * alternative type and it supports both the format and its profile; any other codec scores 0.
     */
    @Override
    public final int checkMatch(Object obj) {
        Context context = (Context) this.first;
        MediaFormat format = (MediaFormat) this.second;
        CodecInfo codecInfo = (CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(CodecUtil.alternativeMimeType(format))) {
            return 0;
        }
        return (codecInfo.isFormatSupported(context, format, false) && codecInfo.isProfileSupported(format)) ? 1 : 0;
    }

    /**
     * Wraps the flags with the collector's event times and passes them with the player; the
     * listener must also be a MetricsListener or the cast throws.
     */
    @Override
    public final void onEvent(Object obj, Callback flags) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        Player player = (Player) this.second;
        AnalyticsListener listener = (AnalyticsListener) obj;
        AnalyticsEvents events = new AnalyticsEvents(flags, collector.eventTimes);
        ((MetricsListener) listener).onEvents(player, events);
    }

    /**
     * The Handler2 held in second receives first, cast to PrimaryLock for kind 16 and to
     * FallbackLock for any other kind.
     */
    @Override
    public final void dispatch(Lock lock) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 16:
                PrimaryLock primaryLock = (PrimaryLock) obj2;
                ((Handler2) obj).dispatch(primaryLock);
                break;
            default:
                FallbackLock fallbackLock = (FallbackLock) obj2;
                ((Handler2) obj).dispatch(fallbackLock);
                break;
        }
    }

    /**
     * Deletes the given ids from the events table in one statement; an empty iterable skips it, so
     * no empty IN list is compiled, and null is returned either way.
     */
    @Override
    public final Object execute() {
        StoreHolder storeHolder = (StoreHolder) this.first;
        Iterable iterable = (Iterable) this.second;
        MetricsStore metricsStore = storeHolder.store;
        if (iterable.iterator().hasNext()) {
            String str = "DELETE FROM events WHERE _id in ".concat(MetricsStore.toInList(iterable));
            metricsStore.getDatabase().compileStatement(str).execute();
            return null;
        }
        return null;
    }

    /**
     * The returned string is a debug label for the future that CallbackToFutureAdapter builds.
     */
    @Override
    public final Object onSurfaceRequest(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            // Kind 26 only hands the completer out through the AtomicReference for later
            // completion; its label includes the request's hash code.
            case 26:
                SurfaceRequestHandle request = (SurfaceRequestHandle) obj2;
                ((AtomicReference) obj).set(completer);
                StringBuilder sb = new StringBuilder("SurfaceRequest-surface-recreation(");
                sb.append(request.hashCode());
                sb.append(")");
                return sb.toString();
            default:
                // Otherwise the surface goes straight to the preview's surface request on a direct
                // executor, with the completer wrapped as the result callback.
                TextureViewPreview preview = (TextureViewPreview) obj2;
                Surface surface = (Surface) obj;
                CameraLogger.debug("TextureViewImpl", "Surface set on Preview.");
                preview.surfaceRequest.provideSurface(surface, CameraExecutors.directExecutor(), new ActionConsumer(completer, 3));
                StringBuilder sb2 = new StringBuilder("provideSurface[request=");
                sb2.append(preview.surfaceRequest);
                sb2.append(" surface=");
                sb2.append(surface);
                sb2.append("]");
                return sb2.toString();
        }
    }

    /**
     * first is a name for both kinds. Kind 3 builds through the component's factory inside a trace
     * section of that name, and the finally block ends the section even when the factory throws.
     */
    @Override
    public final Object provideExecutor(ClientHolder clientHolder) {
        int i = this.kind;
        Object obj = this.second;
        String str = (String) this.first;
        switch (i) {
            case 3:
                Component component = (Component) obj;
                try {
                    Trace.beginSection(str);
                    return component.factory.provideExecutor(clientHolder);
                } finally {
                    Trace.endSection();
                }
            // Other kinds pair the name with a value read from the app context by extractor kind;
            // the value stays empty when application info or the installer is missing or no
            // feature matches.
            default:
                VersionExtractor extractor = (VersionExtractor) obj;
                Context context = (Context) clientHolder.get(Context.class);
                int extractorKind = extractor.kind;
                String str2 = "";
                switch (extractorKind) {
                    case 17:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        break;
                    case 18:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            str2 = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        }
                        break;
                    // Features are tried in the order tv, watch, auto, embedded, and the first one
                    // present wins.
                    case 19:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            str2 = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            str2 = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            str2 = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            str2 = "embedded";
                        }
                        break;
                    // Any other extractor kind reports the installer package, passed through
                    // FirebaseCommonRegistrar.a.
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str2 = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                return new LibraryVersion(str, str2);
        }
    }

    /**
     * Stores the new format with its session id as the pending format for its track type: 1 goes
     * to audio, 3 to text, 0 and 2 fall through to video, and other types are ignored. Nothing is
     * stored when the event has no period id.
     */
    @Override
    public final void invoke(Object obj) {
        MetricsListener listener = (MetricsListener) obj;
        EventTime eventTime = (EventTime) this.first;
        LoadData loadData = (LoadData) this.second;
        PeriodId periodId = eventTime.periodId;
        if (periodId != null) {
            MediaFormat format = loadData.format;
            SessionManager sessionManager = listener.sessionManager;
            MediaTimeline timeline = eventTime.timeline;
            String sessionId = sessionManager.sessionIdFor(timeline, periodId);
            TaggedPair update = new TaggedPair(12, format, sessionId);
            int trackType = loadData.trackType;
            if (trackType != 0) {
                if (trackType == 1) {
                    listener.pendingAudioFormat = update;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    listener.pendingTextFormat = update;
                    return;
                }
            }
            listener.pendingVideoFormat = update;
        }
    }

    /**
     * Passes the listener to both forwarders, first then second.
     */
    @Override
    public final void forwardListener(TransferListener transferListener) {
        Forwarder forwarder = (Forwarder) this.first;
        Forwarder forwarder2 = (Forwarder) this.second;
        forwarder.forwardListener(transferListener);
        forwarder2.forwardListener(transferListener);
    }

    /**
     * first is the social screen for both kinds, and each reply clears its busy flag before
     * anything else.
     */
    @Override
    public final void onResult(JSONObject response, final SocialApi.Failure failure) {
        int i = this.kind;
        final Object obj = this.second;
        final SocialFragment socialFragment = (SocialFragment) this.first;
        switch (i) {
            // Kind 24 answers a public-id check; a reply whose id no longer matches editedPublicId
            // changes nothing beyond clearing busy.
            case 24:
                final String publicId = (String) obj;
                socialFragment.busy = false;
                if (failure != null) {
                    socialFragment.onSyncFailed(failure);
                }
                else if (publicId.equals(socialFragment.editedPublicId)) {
                    // Shows the server message, or a fallback picked by the current flag, and asks
                    // for confirmation only when the id is available and is not already the
                    // current one.
                    socialFragment.checkResult = response.optString("message", response.optBoolean("current") ? "这已经是当前你好呀号" : "请换一个你好呀号");
                    socialFragment.buildProfileList();
                    if (response.optBoolean("available") && !response.optBoolean("current")) {
                        DialogBuilder builder = socialFragment.dialogBuilder().setTitle("修改你好呀号？");
                        String message = Exceptions.concat("新号：", publicId, "\n保存后30天内不能再次修改，旧号将释放。账号和好友关系保持不变。");
                        builder.params.message = message;
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确认修改", new SocialDialogListener(socialFragment, 2));
                        socialFragment.dialog = builder.show();
                    }
                }
                return;
            // Other kinds handle a save reply, with second as the action to run on success;
            // nothing happens while the screen is not viewable.
            default:
                final Runnable runnable = (Runnable) obj;
                socialFragment.busy = false;
                if (socialFragment.isViewable()) {
                    socialFragment.refreshList();
                    if (failure != null) {
                        // On failure the status route drops its action unless the store still has
                        // a pending change for the owner, and marks the status changed on a 409
                        // before saving the draft and rebuilding.
                        if (socialFragment.route.equals("status")) {
                            if (!socialFragment.pendingStore.hasPending(socialFragment.owner)) {
                                socialFragment.statusAction = "";
                            }
                            if (failure.status == 409) {
                                socialFragment.statusChanged = true;
                            }
                            socialFragment.saveStatusDraft();
                            socialFragment.buildStatusList();
                        }
                        if (socialFragment.route.equals("note") && failure.status == 409) {
                            socialFragment.noteChanged = true;
                            socialFragment.buildNoteList(socialFragment.tagList);
                        }
                        // A 409 on the members route refetches the tags with the added and removed
                        // members, for example selected {a,b} and original {b,c} give added {a}
                        // and removed {c}. This branch skips onSyncFailed; every other failure
                        // calls it, after flagging a VERSION_CONFLICT on a profile route.
                        if (socialFragment.route.equals("members") && failure.status == 409) {
                            TreeSet<String> treeSet = new TreeSet<>(socialFragment.selectedMembers);
                            TreeSet<String> treeSet2 = new TreeSet<>(socialFragment.originalMembers);
                            treeSet.removeAll(socialFragment.originalMembers);
                            treeSet2.removeAll(socialFragment.selectedMembers);
                            socialFragment.fetchJson("tags/" + socialFragment.routeObject, null, new TagsCallback(socialFragment, 9, treeSet, treeSet2));
                        }
                        else {
                            if (socialFragment.isProfileRoute() && failure.code.equals("VERSION_CONFLICT")) {
                                socialFragment.profileChanged = true;
                                socialFragment.buildProfileList();
                            }
                            socialFragment.onSyncFailed(failure);
                        }
                    }
                    else if (!socialFragment.getParentFragmentManager().isStateSaved() && socialFragment.lifecycleRegistry.state.isAtLeast(Lifecycle.State.RESUMED)) {
                        // Success runs the action only when the fragment manager has not saved
                        // state and the screen is at least resumed; otherwise the action is kept
                        // in pendingAction.
                        runnable.run();
                    }
                    else {
                        socialFragment.pendingAction = runnable;
                    }
                }
                return;
        }
    }

    /**
     * Kind 7 passes the intent to the messaging service; kind 19 and any other kind close the
     * image proxy first and then clear the fragment's frameBusy flag.
     */
    @Override
    public final void onComplete(TaskResult taskResult) {
        int i = this.kind;
        Object obj2 = this.second;
        Object obj = this.first;
        switch (i) {
            case 7:
                ((FirebaseMessagingService) obj).a((Intent) obj2);
                break;
            case 19:
                RegistrationScanFragment registrationScanFragment = (RegistrationScanFragment) obj;
                ((ImageProxy) obj2).close();
                registrationScanFragment.frameBusy.set(false);
                break;
            default:
                SocialCodeFragment socialCodeFragment = (SocialCodeFragment) obj;
                ((ImageProxy) obj2).close();
                socialCodeFragment.frameBusy.set(false);
                break;
        }
    }

    /**
     * Kind 12: the server took a topic's new tags. The SDK's topic holds them already, so the
     * reply passes on unchanged.
     */
    @Override
    public final co.torvivia.tinodesdk.f onSuccess(co.torvivia.tinodesdk.model.ServerMessage result) {
        return null;
    }

    @Override
    public final void onTopicSelected(String str) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 2:
                ChatsFragment chatsFragment = (ChatsFragment) obj2;
                HostActivity hostActivity = (HostActivity) obj;
                // Kind 2 ignores taps while an action mode or selection is active or the activity
                // is finishing or destroyed.
                if (chatsFragment.actionMode != null || chatsFragment.inSelection || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                    return;
                }
                Intent intent = new Intent(hostActivity, MessageActivity.class);
                // REORDER_TO_FRONT brings an already running MessageActivity to the front instead
                // of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("co.torvivia.tindroid.TOPIC", str);
                hostActivity.startActivity(intent);
                break;
            // Any other kind forwards content: the dialog closes, and the host must be a
            // MessageActivity, which shows the message fragment with the content and sender before
            // switching to the chosen topic.
            default:
                ForwardToFragment forwardToFragment = (ForwardToFragment) obj2;
                HostActivity hostActivity2 = (HostActivity) obj;
                forwardToFragment.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("content_to_forward", forwardToFragment.contentToForward);
                bundle.putSerializable("forwarding_from_user", forwardToFragment.forwardingFrom);
                MessageActivity messageActivity = (MessageActivity) hostActivity2;
                messageActivity.showFragment("msg", bundle, true);
                messageActivity.changeTopic(str, true);
                break;
        }
    }
}
