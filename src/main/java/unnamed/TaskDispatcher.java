/*
 * Runs one of thirteen unrelated jobs selected by mode, reading its inputs from four untyped slots
 * whose types each branch fixes by casting; a slot holding the wrong type makes run throw
 * ClassCastException. The branches cover forwarding camera capture results, scheduling transport
 * events, opening reply or edit for a message, binding QR camera use cases, rescheduling work,
 * handling login and sign-up replies, fetching and checking images, releasing a preview surface,
 * and writing crash session metadata. Any mode outside 0 to 11 runs the metadata branch. Mode 9
 * does its network work on the calling thread, then posts a mode 10 dispatcher to the client's
 * handler, which delivers the result.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.work.impl.WorkDatabase;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.LoginActivity;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.MessagesFragment;
import co.torvivia.tindroid.SignUpFragment;
import co.torvivia.tindroid.UiUtils;
import co.torvivia.tindroid.db.StoredMessage;
import co.torvivia.tindroid.social.SocialApi;
import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.model.Drafty;
import co.torvivia.tinodesdk.model.ServerMessage;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class TaskDispatcher implements Runnable {
    public final int mode;
    /**
     * What each slot holds depends on mode; nothing is checked until run casts it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskDispatcher(Object first, Object second, Object third, Object fourth,
                          int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CaptureCallbackWrapper callbackWrapper = (CaptureCallbackWrapper) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest = (CaptureRequest) this.third;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.fourth;
                // The wrapper only supplies the target callback; session, request and result pass
                // through unchanged.
                CameraCaptureSession.CaptureCallback captureCallback = callbackWrapper.callback;
                captureCallback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;
            }
            case 1: {
                CaptureCallbackWrapper failedCallbackWrapper = (CaptureCallbackWrapper) this.first;
                CameraCaptureSession failedSession = (CameraCaptureSession) this.second;
                CaptureRequest failedRequest = (CaptureRequest) this.third;
                CaptureFailure captureFailure = (CaptureFailure) this.fourth;
                CameraCaptureSession.CaptureCallback failedCallback = failedCallbackWrapper.callback;
                failedCallback.onCaptureFailed(failedSession, failedRequest, captureFailure);
                return;
            }
            case 2: {
                TransportEventScheduler scheduler = (TransportEventScheduler) this.first;
                TransportTarget target = (TransportTarget) this.second;
                String backendName = target.backendName;
                ScheduleCallback scheduleCallback = (ScheduleCallback) this.third;
                TransportEvent event = (TransportEvent) this.fourth;
                Logger logger = TransportEventScheduler.LOGGER;
                try {
                    // An unknown backend does not throw; the warning is logged and the
                    // IllegalArgumentException is handed to the callback as the scheduling result.
                    EventBackend backend = scheduler.backends.lookup(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        scheduleCallback.onScheduled(new IllegalArgumentException(message));
                    } else {
                        // The backend must also be a DecoratingBackend. A ClassCastException here
                        // is caught below and reported through the callback, like any exception
                        // from decorate or the guard.
                        TransportEvent decorated = ((DecoratingBackend) backend).decorate(event);
                        // The decorated event goes to a mode 1 CompositeTask run under the
                        // scheduler's guard, and success is reported only after runGuarded
                        // returns.
                        scheduler.guard.runGuarded(new CompositeTask(scheduler, 1, target, decorated));
                        scheduleCallback.onScheduled(null);
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onScheduled(e);
                    return;
                }
            }
            case 3: {
                MessagesAdapter adapter;
                MessageActivity messageActivity;
                MessageActionHandler actionHandler = (MessageActionHandler) this.first;
                UiUtils.MsgAction msgAction = (UiUtils.MsgAction) this.second;
                StoredMessage storedMessage = (StoredMessage) this.third;
                Drafty content = (Drafty) this.fourth;
                adapter = (MessagesAdapter) actionHandler.target;
                messageActivity = adapter.activity;
                // Only REPLY quotes the message; every other action falls through to the edit path
                // below.
                if (msgAction == UiUtils.MsgAction.REPLY) {
                    int seq = storedMessage.seq;
                    // The quote is built from an adapter-made header, the sender and the given
                    // content, and the reply targets the original seq.
                    Drafty reply = Drafty.quote(adapter.quoteHeader(storedMessage), storedMessage.from, content);
                    // Without a visible "msg" fragment, the action is dropped with no feedback.
                    if (messageActivity.isFragmentVisible("msg")) {
                        MessagesFragment messagesFragment = (MessagesFragment) messageActivity
                                .getSupportFragmentManager().findFragmentByTag("msg");
                        if (messagesFragment != null) {
                            messagesFragment.showMessageAction(messageActivity, msgAction, null, reply, seq);
                        }
                        return;
                    }
                    return;
                }
                int replacementSeqId = storedMessage.getReplacementSeqId();
                // An edit targets the replacement seq when one exists: a replacement id of 42
                // gives 42, while 0 falls back to the message's own seq.
                int editSeq = replacementSeqId > 0 ? replacementSeqId : storedMessage.seq;
                // The stored content, turned to markdown, becomes the editable text, and the
                // passed content, wrapped as "QQ", travels as the quote.
                String markdown = storedMessage.content.toMarkdown(false);
                Drafty quoted = content.wrapInto("QQ");
                if (messageActivity.isFragmentVisible("msg")) {
                    MessagesFragment editFragment = (MessagesFragment) messageActivity
                            .getSupportFragmentManager().findFragmentByTag("msg");
                    if (editFragment != null) {
                        // EDIT is passed whatever msgAction was.
                        editFragment.showMessageAction(messageActivity, UiUtils.MsgAction.EDIT, markdown, quoted, editSeq);
                    }
                    return;
                }
                return;
            }
            case 4: {
                QrScannerController scannerController = (QrScannerController) this.first;
                java.util.concurrent.Future<?> providerFuture = (CameraFuture) this.second;
                PreviewView previewView = (PreviewView) this.third;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.fourth;
                try {
                    // get blocks until the provider future completes; its failure or an interrupt
                    // ends in the catch below.
                    scannerController.cameraProvider = (CameraProvider) providerFuture.get();
                    UseCaseBuilder previewBuilder = new UseCaseBuilder(3);
                    PreviewUseCase preview = previewBuilder.build();
                    preview.setSurfaceProvider(previewView.getSurfaceProvider());
                    ((CameraProvider) scannerController.cameraProvider).unbindAll();
                    UseCaseBuilder analysisBuilder = new UseCaseBuilder(1);
                    // The builder's options are copied into a new map, so the config does not
                    // share the builder's map, and the config is validated before the use case is
                    // built.
                    AnalysisConfig analysisConfig = new AnalysisConfig(new HashMap<>(analysisBuilder.options));
                    OutputConfigValidator.validate(analysisConfig);
                    ImageAnalysisUseCase analysis = new ImageAnalysisUseCase(analysisConfig);
                    // Frames are analyzed on the controller's analysisExecutor by a
                    // CompositeCallback in mode 15.
                    CompositeCallback analyzer = new CompositeCallback(scannerController, 15);
                    analysis.setAnalyzer(scannerController.analysisExecutor, analyzer);
                    CameraSelection cameraSelection = CameraSelection.BACK_CAMERA;
                    ((CameraProvider) scannerController.cameraProvider)
                            .bindUseCases(lifecycleOwner, cameraSelection, preview, analysis);
                    return;
                } catch (ExecutionException | IllegalArgumentException | InterruptedException e) {
                    // Failures are only logged; a failure after unbindAll leaves the earlier use
                    // cases unbound.
                    Log.e("QRCodeScanner", "Unable to initialize camera", e);
                    return;
                }
            }
            case 5: {
                List list = (List) this.first;
                WorkIdentifier workIdentifier = (WorkIdentifier) this.second;
                WorkConfiguration configuration = (WorkConfiguration) this.third;
                WorkDatabase workDatabase = (WorkDatabase) this.fourth;
                // Each scheduler first cancels the work spec id, then scheduleAll runs with the
                // same schedulers, configuration and database.
                for (WorkScheduler workScheduler : (List<WorkScheduler>) list) {
                    workScheduler.cancel(workIdentifier.workSpecId);
                }
                SchedulerHelper.scheduleAll(configuration, workDatabase, list);
                return;
            }
            case 6: {
                ServerMessage serverMessage = (ServerMessage) this.first;
                Button button = (Button) this.second;
                LoginActivity loginActivity = (LoginActivity) this.third;
                co.torvivia.tinodesdk.h client = (co.torvivia.tinodesdk.h) this.fourth;
                // Only a code of 300 or more whose text contains "validate credentials" opens the
                // "cred" fragment; any other reply, including other error codes, takes the success
                // branch below.
                if (serverMessage.ctrl.code >= 300 && serverMessage.ctrl.text.contains("validate credentials")) {
                    // The button is re-enabled here so it can be pressed again on the credential
                    // step.
                    button.setEnabled(true);
                    loginActivity.showFragment("cred", null);
                    return;
                } else {
                    client.O(client.B);
                    LoginUi.onLoginSuccess(loginActivity, button, client.A);
                    return;
                }
            }
            case 7: {
                SignUpHandler signUpHandler = (SignUpHandler) this.first;
                View view = (Button) this.second;
                Exception exception = (Exception) this.third;
                LoginActivity signUpActivity = (LoginActivity) this.fourth;
                SignUpFragment signUpFragment = (SignUpFragment) signUpHandler.fragment;
                // The button is re-enabled on every failure, before the cause is examined.
                view.setEnabled(true);
                // A server rejection only marks a field: reason "auth" marks the new login field
                // and "email" the email field. Any other or null reason shows nothing and also
                // skips the toast below.
                if (exception instanceof ServerResponseException) {
                    ServerResponseException serverResponseException = (ServerResponseException) exception;
                    String reason = serverResponseException.getReason();
                    if (reason != null) {
                        if (reason.equals("auth")) {
                            ((EditText) signUpActivity.findViewById(R.id.newLogin))
                                    .setError(signUpFragment.getString(R.string.login_rejected));
                        } else if (reason.equals("email")) {
                            ((EditText) signUpActivity.findViewById(R.id.email))
                                    .setError(signUpFragment.getString(R.string.email_rejected));
                        }
                    }
                    return;
                }
                // Any other exception is logged and shown as a short generic toast.
                Log.w("SignUpFragment", "Failed create account", exception);
                Toast.makeText(signUpActivity, signUpActivity.getString(R.string.action_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                SocialApi.Failure failure;
                JSONObject jsonObject;
                String accountId = (String) this.first;
                SocialReplyCallback socialCallback = (SocialReplyCallback) this.second;
                failure = (SocialApi.Failure) this.third;
                jsonObject = (JSONObject) this.fourth;
                // A null account id, or one that no longer equals the A of
                // AppConfig.getTorvivia(), discards the reply and reports the session change
                // instead.
                if (accountId == null || !accountId.equals(AppConfig.getTorvivia().A)) {
                    socialCallback.onResult(null, SocialClient.sessionChanged());
                } else {
                    // A failure suppresses the JSON, so the callback never receives both.
                    if (failure != null) {
                        jsonObject = null;
                    }
                    socialCallback.onResult(jsonObject, failure);
                }
                return;
            }
            case 9: {
                SocialClient socialClient = (SocialClient) this.first;
                String mediaAccountId = (String) this.second;
                String mediaPath = (String) this.third;
                MediaCallback mediaCallback = (MediaCallback) this.fourth;
                SocialApi.Failure mediaFailure;
                byte[] imageBytes = null;
                try {
                    // The account is checked before any network use, so a switched session fails
                    // at once with the session-changed failure.
                    if (mediaAccountId == null || !mediaAccountId.equals(AppConfig.getTorvivia().A)) {
                        throw SocialClient.sessionChanged();
                    }
                    // Only paths of the form /social/v1/media/usr, then 11 id characters, then
                    // avatar or cover, then 64 lowercase hex characters are fetched; the hex part
                    // is compared with the body's digest later.
                    if (mediaPath == null || !mediaPath.matches("/social/v1/media/usr[A-Za-z0-9_-]{11}/(avatar|cover)/[0-9a-f]{64}")) {
                        throw new SocialApi.Failure(0, "INVALID_ROUTE", "\u56fe\u7247\u5730\u5740\u4e0d\u6b63\u786e", null, false);
                    }
                    socialClient.ensureToken(mediaAccountId);
                    // substring(11) drops the leading "/social/v1/", which is 11 characters, so
                    // the remaining "media/usr..." path is resolved relative to baseUrl.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(socialClient.baseUrl, mediaPath.substring(11)).openConnection();
                    // Redirects are not followed, so a redirect status is handled as an error
                    // below; caching is off, and the timeouts are 8 s to connect and 15 s per
                    // read.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setConnectTimeout(8000);
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setRequestProperty("Authorization", "Bearer " + socialClient.accessToken);
                    httpURLConnection.setRequestProperty("Accept", "image/jpeg");
                    try {
                        int responseCode = httpURLConnection.getResponseCode();
                        // Error bodies go through the same size-capped loop as images, so they can
                        // be parsed as JSON below.
                        InputStream inputStream = responseCode >= 200 && responseCode < 300 ? httpURLConnection.getInputStream() : httpURLConnection.getErrorStream();
                        // A null stream becomes a retryable failure carrying the status code.
                        if (inputStream == null) {
                            throw new SocialApi.Failure(responseCode, "MEDIA_UNAVAILABLE", "\u56fe\u7247\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5", null, true);
                        }
                        try {
                            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    // Each read adds at most 4096 bytes. With 524000 bytes already
                                    // held, a 4096-byte read totals 528096, which is above the
                                    // 524288 limit, so the download fails before that chunk is
                                    // kept.
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    } else if (byteArrayOutputStream.size() + read > 524288) {
                                        // Responses over 512 KiB are rejected.
                                        throw new SocialApi.Failure(0, "INVALID_RESPONSE", "\u56fe\u7247\u54cd\u5e94\u5f02\u5e38", null, false);
                                    } else {
                                        byteArrayOutputStream.write(buffer, 0, read);
                                    }
                                }
                                imageBytes = byteArrayOutputStream.toByteArray();
                            }
                        } catch (Throwable readError) {
                            // On any read failure the stream is closed, with a close error
                            // attached as suppressed, before the original error is rethrown.
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                readError.addSuppressed(closeError);
                            }
                            throw readError;
                        }
                        inputStream.close();
                        // Non-2xx bodies are parsed as JSON. An unparsable body becomes an empty
                        // object, so the failure falls back to MEDIA_UNAVAILABLE, no request id
                        // and retryable true.
                        if (responseCode < 200 || responseCode >= 300) {
                            JSONObject errorBody;
                            try {
                                errorBody = new JSONObject(new String(imageBytes, StandardCharsets.UTF_8));
                            } catch (Exception e) {
                                errorBody = new JSONObject();
                            }
                            throw new SocialApi.Failure(responseCode,
                                    errorBody.optString("code", "MEDIA_UNAVAILABLE"),
                                    errorBody.optString("message", "\u56fe\u7247\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5"),
                                    errorBody.optString("request_id", null),
                                    errorBody.optBoolean("retryable", true));
                        }
                        // Parameters are cut off before the type is compared, so "image/jpeg;
                        // charset=binary" passes, while a missing Content-Type fails.
                        String contentType = httpURLConnection.getContentType();
                        // The last path segment is the SHA-256 of the expected JPEG.
                        if (contentType == null || !contentType.split(";")[0].equalsIgnoreCase("image/jpeg") || !SocialClient.toHex(MessageDigest.getInstance("SHA-256").digest(imageBytes)).equals(mediaPath.substring(mediaPath.lastIndexOf('/') + 1))) {
                            throw new SocialApi.Failure(0, "INVALID_RESPONSE", "\u56fe\u7247\u54cd\u5e94\u5f02\u5e38", null, false);
                        }
                    } catch (Throwable requestError) {
                        // Any failure during the request disconnects before the error reaches the
                        // outer catches.
                        httpURLConnection.disconnect();
                        throw requestError;
                    }
                    httpURLConnection.disconnect();
                    // The account is checked again after the download, so a session switched
                    // mid-request turns the result into a failure.
                    if (!mediaAccountId.equals(AppConfig.getTorvivia().A)) {
                        throw SocialClient.sessionChanged();
                    }
                    mediaFailure = null;
                } catch (SocialApi.Failure e) {
                    // A 401 clears the cached token, key hash, token account and expiry.
                    if (e.status == 401) {
                        socialClient.accessToken = null;
                        socialClient.keyHash = null;
                        socialClient.tokenAccount = null;
                        socialClient.tokenExpiresAt = 0L;
                    }
                    mediaFailure = e;
                } catch (Exception e) {
                    // Every other exception, such as an I/O error, a timeout or a missing digest
                    // algorithm, becomes a retryable NETWORK_UNAVAILABLE failure.
                    mediaFailure = new SocialApi.Failure(0, "NETWORK_UNAVAILABLE", "\u56fe\u7247\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5", null, true);
                }
                // The result is posted to the client's handler as mode 10. The bytes may be
                // non-null alongside a failure, for example after a digest mismatch, and mode 10
                // drops them.
                socialClient.handler.post(new TaskDispatcher(mediaAccountId, mediaCallback, mediaFailure, imageBytes, 10));
                return;
            }
            case 10: {
                String resultAccountId = (String) this.first;
                MediaCallback resultCallback = (MediaCallback) this.second;
                SocialApi.Failure resultFailure = (SocialApi.Failure) this.third;
                byte[] resultBytes = (byte[]) this.fourth;
                // The account is checked once more when the posted task runs, so a switch after
                // the download still yields the session-changed failure.
                if (resultAccountId == null || !resultAccountId.equals(AppConfig.getTorvivia().A)) {
                    resultCallback.onMedia(null, SocialClient.sessionChanged());
                } else {
                    if (resultFailure != null) {
                        resultBytes = null;
                    }
                    resultCallback.onMedia(resultBytes, resultFailure);
                }
                return;
            }
            case 11: {
                TextureViewPreview texturePreview = (TextureViewPreview) this.first;
                Surface surface = (Surface) this.second;
                ReleaseFuture releaseFuture = (ReleaseFuture) this.third;
                SurfaceRequestHandle surfaceRequest = (SurfaceRequestHandle) this.fourth;
                CameraLogger.debug("TextureViewImpl", "Safe to release surface.");
                CompositeTask surfaceListener = texturePreview.surfaceListener;
                // The pending surface listener runs and is cleared before the surface is released.
                if (surfaceListener != null) {
                    surfaceListener.execute();
                    texturePreview.surfaceListener = null;
                }
                surface.release();
                // Each field is cleared only if it still holds the future or request this task was
                // created with, so a newer one installed meanwhile is kept.
                if (texturePreview.releaseFuture == releaseFuture) {
                    texturePreview.releaseFuture = null;
                }
                if (texturePreview.surfaceRequest == surfaceRequest) {
                    texturePreview.surfaceRequest = null;
                    return;
                }
                return;
            }
            default: {
                UserMetadataTask metadataTask = (UserMetadataTask) this.first;
                String sessionId = (String) this.second;
                Map keys = (Map) this.third;
                List rollouts = (List) this.fourth;
                SessionMetadataStore metadataStore = metadataTask.store;
                AtomicMarkableReference<String> userIdReference = metadataTask.userId;
                // The user-data file is rewritten only when a user id is set; it holds a JSON
                // object with the single key userId.
                String currentUserId = userIdReference.getReference();
                if (currentUserId != null) {
                    String userId = userIdReference.getReference();
                    File userDataFile = metadataStore.fileStore.sessionFile(sessionId, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject userIdJson = new JSONObject();
                        userIdJson.put("userId", userId);
                        String userData = userIdJson.toString();
                        // The file is overwritten rather than appended, and the writer is closed
                        // in the finally, where a close error is only logged.
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), SessionMetadataStore.CHARSET));
                        bufferedWriter.write(userData);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        // A serialization or write failure is logged and does not stop the key and
                        // rollout steps below.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        CloseUtils.closeOrLog(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                // An empty key map or an empty rollout list leaves its file untouched.
                if (!keys.isEmpty()) {
                    metadataStore.writeKeys(sessionId, keys, false);
                }
                if (!rollouts.isEmpty()) {
                    File rolloutsFile = metadataStore.fileStore.sessionFile(sessionId, "rollouts-state");
                    if (rollouts.isEmpty()) {
                        SessionMetadataStore.removeFile(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                        return;
                    }
                    BufferedWriter rolloutsWriter = null;
                    try {
                        try {
                            String rolloutsState = SessionMetadataStore.serializeRollouts(rollouts);
                            rolloutsWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile), SessionMetadataStore.CHARSET));
                            rolloutsWriter.write(rolloutsState);
                            rolloutsWriter.flush();
                        } catch (Exception e) {
                            // On a serialization or write failure, the rollouts file is deleted
                            // before the writer is closed.
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                            SessionMetadataStore.deleteFile(rolloutsFile);
                            CloseUtils.closeOrLog(rolloutsWriter, "Failed to close rollouts state file.");
                            return;
                        }
                        CloseUtils.closeOrLog(rolloutsWriter, "Failed to close rollouts state file.");
                        return;
                    } catch (Throwable th) {
                        CloseUtils.closeOrLog(rolloutsWriter, "Failed to close rollouts state file.");
                        throw th;
                    }
                }
                return;
            }
        }
    }
}
