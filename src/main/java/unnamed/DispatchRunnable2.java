/*
 * Holds one deferred task, chosen by kind, and runs it in run(). Each case casts target and
 * payload to the types it expects, and arg carries a request code, a flag index, an adapter mode,
 * a message seq or a scan generation. The cases deliver activity results, notify subscribers,
 * refresh a message list, rebuild the pinned-message strip, and feed bitmaps or a camera future
 * into QR scanning. The three constructors set kind to 0, to 5 or to a value the caller picks. A
 * kind that does not match the target and payload types fails with ClassCastException in run().
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.MessagesFragment;
import co.torvivia.tindroid.PinnedMessagesAdapter;
import co.torvivia.tindroid.RegistrationScanFragment;
import co.torvivia.tindroid.SocialCodeFragment;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class DispatchRunnable2 implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 8 have their own case, and any other value falls to
     * the default social-code branch.
     */
    public final int kind;

    /**
     * The object the chosen case acts on. Its type depends on kind, e.g. a ResultRegistry for
     * kinds 1 and 2.
     */
    public final Object target;

    /**
     * Meaning depends on kind: a request code for 1 and 2, a flag index or -1 for 4, an adapter
     * mode for 5, a message seq for 6, and a generation or request id for 7, 8 and the default.
     */
    public final int arg;

    /**
     * Case-specific data, e.g. a Cursor for kind 5 or a Bitmap for kind 7. It may be null for kind
     * 5.
     */
    public final Object payload;

    /**
     * Sets kind to 0, so run() passes the converted Source payload and arg to the dispatcher.
     */
    public DispatchRunnable2(Dispatcher target, Converter converter, Source payload, int arg) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Case 5 uses position for the value read before the refresh, and case 6 uses it for the
        // message's index in the cursor. -1 means nothing was found.
        int position = -1;
        Object pins = null;
        switch (kind) {
            case 0:
                Dispatcher dispatcher = (Dispatcher) this.target;
                // Converter.toValue turns the Source payload into the value that dispatcher.d
                // receives together with arg.
                dispatcher.d(Converter.toValue((Source) payload), arg);
                break;
            case 1:
                ResultRegistry register = (ResultRegistry) this.target;
                Serializable serializable = (Serializable) ((Result) payload).value;
                // arg is the request code. If no key is mapped to it, this case does nothing.
                String key = register.keysByRequestCode.get(arg);
                if (key != null) {
                    Registration pendingCallbackEntry = register.registrations.get(key);
                    // With no live callback, the result is parked in parsedResults and the key leaves
                    // activityResults, so it can be handed over later.
                    if ((pendingCallbackEntry != null ? pendingCallbackEntry.callback : null) == null) {
                        register.activityResults.remove(key);
                        register.parsedResults.put(key, serializable);
                    } else {
                        ResultCallback callback = pendingCallbackEntry.callback;
                        // The callback fires only if the key was still in launchedKeys, so a result reaches
                        // it at most once.
                        if (register.launchedKeys.remove(key)) {
                            callback.onResult(serializable);
                        }
                    }
                }
                break;
            case 2:
                ResultRegistry registry = (ResultRegistry) this.target;
                IntentSender.SendIntentException intentSender = (IntentSender.SendIntentException) payload;
                // Reports the failed IntentSender launch as a result for request code arg. The
                // result code is 0, the value of Activity.RESULT_CANCELED, and the exception
                // travels as an extra on the intent-sender request action.
                registry.dispatchResult(arg, 0,
                        new Intent().setAction(
                                "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                intentSender));
                break;
            case 3:
                Wrapper wrapper = (Wrapper) this.target;
                Callbacks callbacks = wrapper.callbacks;
                // arg and payload are handed on to the wrapper's callbacks unchanged.
                callbacks.c(arg, payload);
                return;
            case 4:
                CopyOnWriteArraySet subscriptions = (CopyOnWriteArraySet) this.target;
                Invoker invoker = (Invoker) payload;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so subscribers added or
                // removed while an invoke runs do not disturb this loop. Removed ones that are
                // still in the snapshot are skipped by the check below.
                for (Object obj : subscriptions) {
                    Subscriber subscription = (Subscriber) obj;
                    if (!subscription.removed) {
                        // -1 means there is no flag to set.
                        if (arg != -1) {
                            subscription.flags.set(arg);
                        }
                        // sent is set before the invoker runs, so it is already true if the invoker
                        // reads it.
                        subscription.sent = true;
                        invoker.invoke(subscription.listener);
                    }
                }
                break;
            case 5:
                ListPresenter listPresenter = (ListPresenter) this.target;
                // A null cursor is allowed. The list still stops refreshing and updates, but no
                // position is read.
                Cursor cursor = (Cursor) this.payload;
                // The position is read before the refresh, and only when a cursor arrived.
                // Otherwise position stays -1 and no scroll happens.
                if (cursor != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) listPresenter.recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        position = linearLayoutManager.a1();
                    }
                }
                // The refreshing state is cleared before the rows change, in both adapter modes.
                listPresenter.refresher.setRefreshing(false);
                // arg 2 reattaches the adapter to the list. Every other value redraws the rows instead.
                if (arg == 2) {
                    listPresenter.recyclerView.setAdapter(listPresenter);
                } else {
                    listPresenter.notifyDataSetChanged();
                }
                if (cursor != null) {
                    // Scrolls through j0(0) only when the value read before the refresh was 0. A
                    // -1 or any other value leaves the scroll as it is.
                    if (position == 0) {
                        listPresenter.recyclerView.j0(0);
                    }
                }
                break;
            case 6:
                MessagesFragment messagesFragment = (MessagesFragment) this.target;
                MessageActivity messageActivity = (MessageActivity) payload;
                // A new PinnedMessagesAdapter is installed on each run, before the pin count is
                // known.
                PinnedMessagesAdapter adapter = new PinnedMessagesAdapter(messagesFragment,
                        messagesFragment);
                messagesFragment.pinnedAdapter = adapter;
                messagesFragment.pinnedPager.setAdapter(adapter);
                ListPresenter listPresenter2 = messagesFragment.messagesAdapter;
                // arg is the message seq. When findInCursor finds it at index 0 or above, that row
                // is refreshed. If a selection is active, its selection is also toggled and the
                // selection mode is updated.
                position = ListPresenter.findInCursor(listPresenter2.cursor, arg);
                if (position >= 0) {
                    listPresenter2.refreshItem(position);
                    if (listPresenter2.selectedItems != null) {
                        listPresenter2.toggleSelectionAt(position);
                        listPresenter2.updateSelectionMode();
                    }
                }

                // A missing map, a missing "pins" key or a value that is not a List all count as
                // zero pins.
                HashMap topicData = messagesFragment.topic.g;
                if (topicData != null) {
                    pins = topicData.get("pins");
                }
                int pinnedMessagesCount = ((pins instanceof List) ? ((List) pins).size() : 0);
                // Keeps pinnedIndex inside the pin list. With 3 pins, an index of 3 or more resets
                // to 0. With 0 pins, the index always resets to 0.
                if (messagesFragment.pinnedIndex >= pinnedMessagesCount) {
                    messagesFragment.pinnedIndex = 0;
                }
                if (pinnedMessagesCount > 0) {
                    View viewById = messageActivity.findViewById(R.id.pinned_messages);
                    viewById.setVisibility(View.VISIBLE);
                    View viewById2 = messageActivity.findViewById(R.id.dotSelector);

                    ImageView dotSelector = (ImageView) viewById2;
                    // The dot drawable is rebuilt with the current pin count on every run.
                    DotSelectorDrawable dotDrawable = new DotSelectorDrawable(
                            messagesFragment.requireContext(), pinnedMessagesCount);

                    dotSelector.setImageDrawable(dotDrawable);
                    SparseArray pinnedFragments = messagesFragment.pinnedAdapter.pinnedFragments;

                    // Only a positive arg names a pinned message to redraw. The first cached page
                    // whose seq matches has its text bound again and the search stops there. A
                    // matching page with no text view yet is left alone.
                    if (arg > 0) {
                        int pinnedCount = pinnedFragments.size();
                        for (int i = 0; i < pinnedCount; i++) {
                            MessagesFragment.PinnedMessageFragment pinnedMessageFragment = (MessagesFragment.PinnedMessageFragment) pinnedFragments.valueAt(
                                    i);
                            if (pinnedMessageFragment.seq == arg) {
                                TextView textView = (TextView) pinnedMessageFragment.textView;
                                if (textView != null) {
                                    pinnedMessageFragment.bindText(textView);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    View viewById3 = messageActivity.findViewById(
                            R.id.pinned_messages);
                    viewById3.setVisibility(View.GONE);
                }
                // Called whether the strip was shown or hidden.
                messagesFragment.pinnedAdapter.notifyDataSetChanged();
                return;
            case 7:
                final RegistrationScanFragment scanFragment = (RegistrationScanFragment) this.target;
                Bitmap frame = (Bitmap) this.payload;
                final int generation = arg;
                boolean ready = (scanFragment.canShowUi());
                // The frame is analysed only while the UI can show and arg still equals
                // scanGeneration. A frame from an older generation is recycled at once below.
                if (ready && scanFragment.scanGeneration == generation) {
                    long frameTime = SystemClock.elapsedRealtime();
                    InputImage image = new InputImage(frame);
                    InputImage.d(-1, 1, frameTime, frame.getHeight(), frame.getWidth(),
                            frame.getAllocationByteCount(), 0);
                    CompletedTask detect = scanFragment.frameAnalyzer.v(image);
                    // Both listeners get the same generation and run on the main thread. They
                    // differ only in their last argument, 2 or 3.
                    ScanTaskListener onSuccess = new ScanTaskListener(scanFragment, generation, 2);
                    detect.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
                    detect.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ScanTaskListener(scanFragment, generation, 3));
                    detect.addOnCompleteListener(new BitmapRecycleListener(frame, 0));
                    // Returns before the recycle below, because the frame still belongs to the
                    // pending detection and goes to BitmapRecycleListener, the completion
                    // listener.
                    return;
                }

                // Reached when the UI cannot show or the generation is stale, so the frame is not
                // needed.
                frame.recycle();
                break;
            case 8:
                RegistrationScanFragment qrScanFragment = (RegistrationScanFragment) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) payload;
                boolean hasUiReference = qrScanFragment.canShowUi();
                // The camera is bound only if the UI can show, isResumed() holds and the generation is
                // still current. Otherwise the future's result is ignored.
                if (hasUiReference) {
                    boolean resumed = qrScanFragment.isResumed();

                    if (resumed) {
                        boolean isCurrentGeneration = (qrScanFragment.scanGeneration == arg);

                        if (isCurrentGeneration) {

                            try {
                                // Any exception from get() or from the setup below lands in the
                                // catch. The catch stops the camera and sets a retry message.
                                qrScanFragment.cameraProvider = (CameraProvider) listenableFuture.get();

                                // Only the back camera is asked for. A device without one gets the
                                // no-camera message instead.
                                CameraSelection primaryLensFacing = CameraSelection.BACK_CAMERA;
                                final boolean hasRequestedCamera = qrScanFragment.cameraProvider.hasCamera(
                                        primaryLensFacing);

                                if (hasRequestedCamera) {
                                    qrScanFragment.previewUseCase = new UseCaseBuilder(3).build();
                                    qrScanFragment.previewUseCase.setSurfaceProvider(
                                            qrScanFragment.previewView.getSurfaceProvider());
                                    HashMap<String, Object> configBuilder = new UseCaseBuilder(1).options;

                                    // Builder 1's options get BACKPRESSURE_STRATEGY 0. The config
                                    // then takes a copy of that map, so later changes to the
                                    // builder's map do not reach it.
                                    configBuilder.put(
                                            AnalysisConfig.BACKPRESSURE_STRATEGY,
                                            0);

                                    AnalysisConfig imageAnalysisConfig = new AnalysisConfig(
                                            new HashMap<>(configBuilder));
                                    OutputConfigValidator.validate(imageAnalysisConfig);

                                    ImageAnalysisUseCase analysisUseCase = new ImageAnalysisUseCase(
                                            imageAnalysisConfig);
                                    qrScanFragment.imageAnalysis = analysisUseCase;
                                    analysisUseCase.setAnalyzer(qrScanFragment.analysisExecutor,
                                            new AnalyzerCallback(qrScanFragment, 1));

                                    // Preview and analysis are bound in one call, with the view's
                                    // lifecycle owner and the back camera.
                                    qrScanFragment.camera = qrScanFragment.cameraProvider.bindUseCases(
                                            qrScanFragment.getViewLifecycleOwner(), primaryLensFacing,
                                            qrScanFragment.previewUseCase,
                                            qrScanFragment.imageAnalysis);
                                    // cameraStarting is cleared and statusMessage is set before
                                    // renderResults(), so the render sees both.
                                    qrScanFragment.cameraStarting = false;
                                    qrScanFragment.statusMessage = "将邀请码二维码放进取景框；识别后仍需确认。";
                                    qrScanFragment.renderResults();
                                } else {
                                    qrScanFragment.cameraStarting = false;
                                    qrScanFragment.statusMessage = "这台设备没有可用相机。请手动输入邀请码，或从相册识别。";
                                    qrScanFragment.renderResults();
                                }
                            } catch (Exception e) {
                                qrScanFragment.stopCamera();
                                qrScanFragment.statusMessage = "没有读取成功，请重试或从相册选择图片。";
                                qrScanFragment.renderResults();
                            }
                        }
                    }
                }
                break;
            default:
                // Same flow as case 7, for the social-code screen. The bitmap is analysed only
                // when isReady() holds and arg equals requestId, with listener arguments 0 and 1.
                // Otherwise it is recycled at once.
                SocialCodeFragment socialFragment = (SocialCodeFragment) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                boolean isReady = (socialFragment.isReady());

                if (isReady) {
                    if (arg == socialFragment.requestId) {
                        long captureTime = SystemClock.elapsedRealtime();
                        InputImage socialImage = new InputImage(bitmap);
                        InputImage.d(-1, 1, captureTime, bitmap.getHeight(), bitmap.getWidth(),
                                bitmap.getAllocationByteCount(), 0);
                        CompletedTask detection = socialFragment.detector.v(socialImage);
                        SocialScanListener successListener = new SocialScanListener(socialFragment, arg, 0);
                        detection.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                        detection.addOnFailureListener(
                                TaskExecutors.MAIN_THREAD,
                                new SocialScanListener(socialFragment, arg, 1));
                        detection.addOnCompleteListener(new BitmapRecycleListener(bitmap, 1));
                        // Returns before the recycle below; BitmapRecycleListener, the completion
                        // listener, receives the bitmap instead.
                        return;
                    }
                }

                bitmap.recycle();
                break;
        }
    }

    /**
     * kind is taken as given, so the caller must pair it with a matching target and payload.
     */
    public DispatchRunnable2(int arg, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    /**
     * Sets kind to 5. cursor may be null. arg 2 reattaches the adapter, and any other value
     * redraws the rows.
     */
    public DispatchRunnable2(ListPresenter presenter, Cursor cursor, int arg) {
        this.kind = 5;

        this.target = presenter;
        this.payload = cursor;
        this.arg = arg;
    }
}
