/*
 * Runnable that performs one of five jobs chosen by kind, carrying up to five untyped slots that
 * each branch of run casts back to the types it needs. Kind 0 re-enables a view and confirms a
 * credential on a fragment. Kind 1 measures text intrinsics inside a nested snapshot. Kind 2
 * applies status and navigation styles to an activity window. Kind 3 runs an action and reports
 * its outcome twice. Any other kind sends an HTTP registration request and posts the outcome
 * through a handler. Callers must fill the slots to match the kind, or the casts in run fail with
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.unit.LayoutDirection;

import co.torvivia.tindroid.AccCredFragment;
import co.torvivia.tindroid.social.RegistrationCore;
import co.torvivia.tinodesdk.model.Credential;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import kotlin.collections.EmptyList;

import org.json.JSONObject;

public final class MultiTaskRunnable
implements Runnable {
    /**
     * Selects the branch in run: 0 to 3 pick the jobs listed above, and any other value picks the
     * registration request.
     */
    public final int kind;
    public final Object owner;
    public final Object argC;
    public final Object argB;
    public final Object argA;
    public final Object view;

    /**
     * Fixes kind at 2 and stores the navigation style in argC and the activity in argB, matching
     * the casts in case 2.
     */
    public MultiTaskRunnable(ScreenInsetsApplier applier, ThemeCallbacks statusStyle, ThemeCallbacks navigationStyle, HostActivity activity, View view) {
        this.kind = 2;
        this.owner = applier;
        this.argA = statusStyle;
        this.argC = navigationStyle;
        this.argB = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ViewHolderOwner holderOwner = (ViewHolderOwner) this.owner;
                View view = (View) this.view;
                Credential credential = (Credential) this.argA;
                HostActivity activity = (HostActivity) this.argB;
                ContinuationHolder holder = (ContinuationHolder) this.argC;
                // The credential value is stored on the fragment before confirmCredential is
                // called, so it is in place when that call runs.
                view.setEnabled(true);
                AccCredFragment fragment = (AccCredFragment) holderOwner.fragment;
                fragment.credentialValue = credential.val;
                fragment.confirmCredential(activity, holder);
                return;
            }
            case 1: {
                MeasuringLayoutDirection style = (MeasuringLayoutDirection) this.owner;
                LayoutDirection direction = (LayoutDirection) this.view;
                String text = (String) this.argA;
                TextMeasureCallback callback = (TextMeasureCallback) this.argB;
                MeasureResultSink sink = (MeasureResultSink) this.argC;
                // The trace section wraps the whole measurement and is closed in the outer
                // finally, even when creating the snapshot throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    SnapshotState current = SnapshotRegistry.current();
                    // Only a writable current snapshot can be nested; a read-only or absent one,
                    // or a null result from takeNestedSnapshot, ends in the IllegalStateException.
                    WritableSnapshot parent = current instanceof WritableSnapshot ? (WritableSnapshot) current : null;
                    WritableSnapshot snapshot;
                    if (parent == null || (snapshot = parent.takeNestedSnapshot(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    // Measure inside a nested snapshot so state reads stay isolated from the caller's snapshot.
                    try {
                        // makeCurrent returns the previously current snapshot, and the finally
                        // restores it, so the caller's snapshot is current again whether measuring
                        // succeeds or throws.
                        SnapshotState previous = snapshot.makeCurrent();
                        try {
                            MeasuringLayoutDirection resolved = TextDirectionUtil.resolveDefaults(style, direction);
                            EmptyList empty = EmptyList.INSTANCE;
                            TextIntrinsicsCalculator calculator = new TextIntrinsicsCalculator(text, resolved, empty, empty, sink, callback);
                            // Maximum width is computed before minimum width, both on the same
                            // calculator.
                            calculator.computeMaxWidth();
                            calculator.computeMinWidth();
                        } finally {
                            SnapshotState.restoreCurrent(previous);
                        }
                    } catch (Throwable throwable) {
                        // On any failure the nested snapshot is disposed without being applied,
                        // and the throwable propagates.
                        snapshot.dispose();
                        throw throwable;
                    }
                    try {
                        // Only after a successful measurement are the snapshot's changes applied
                        // and the result checked; dispose runs either way.
                        snapshot.apply().check();
                    } finally {
                        snapshot.dispose();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            }
            case 2: {
                ScreenInsetsApplier applier = (ScreenInsetsApplier) this.owner;
                ThemeCallbacks statusStyle = (ThemeCallbacks) this.argA;
                ThemeCallbacks navigationStyle = (ThemeCallbacks) this.argC;
                Activity activity = (HostActivity) this.argB;
                View view = (View) this.view;
                Window window = activity.getWindow();
                UnaryFunction statusResolver = statusStyle.resolver;
                Resources resources = view.getResources();
                // Each resolver receives the view's resources and must return a Boolean, since the
                // result is unboxed.
                boolean statusValue = (Boolean) statusResolver.invoke(resources);
                UnaryFunction navigationResolver = navigationStyle.resolver;
                Resources navigationResources = view.getResources();
                applier.applyStyles(statusStyle, navigationStyle, window, view, statusValue, (Boolean) navigationResolver.invoke(navigationResources));
                return;
            }
            case 3: {
                String sectionName = (String) this.view;
                BlockingAction action = (BlockingAction) this.argA;
                PostableValue state = (ContinuationCompletion) this.argB;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argC;
                // The tracing flag is read once, so beginSection and endSection stay paired even
                // if tracing changes during the action.
                boolean tracing = TraceUtil.isEnabled();
                try {
                    if (tracing) {
                        Trace.beginSection(TraceUtil.sectionName(sectionName));
                    }
                    try {
                        // On success the same SUCCESS value goes first to the posted state, then
                        // to the completer.
                        action.invoke();
                        OperationState success = OperationStates.SUCCESS;
                        state.postValue(success);
                        completer.set(success);
                    } catch (Throwable throwable) {
                        // Any Throwable from the action is posted wrapped in a FailureState and
                        // also completes the future exceptionally.
                        state.postValue(new FailureState(throwable));
                        completer.setException(throwable);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                return;
            }
            default: {
                RegistrationRequest request = (RegistrationRequest) this.owner;
                String path = (String) this.view;
                RegistrationRecord record = (RegistrationRecord) this.argA;
                JSONObject body = (JSONObject) this.argB;
                RegistrationListener listener = (RegistrationListener) this.argC;
                String baseUrl = (String) request.baseUrl;
                HttpURLConnection connection = null;
                JSONObject response = null;
                Object error = null;
                try {
                    // Registration is refused while a process-wide cookie handler is installed.
                    if (CookieHandler.getDefault() != null) {
                        throw new RegistrationCore.Failure("\u6ce8\u518c\u8fde\u63a5\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u3002");
                    }
                    // The URL is baseUrl and path joined as strings with no separator added, and
                    // it is opened without a proxy.
                    connection = (HttpURLConnection) new URL(baseUrl + path).openConnection(Proxy.NO_PROXY);
                    // Redirects are not followed, so a 3xx reply is handled by the content-type
                    // and status checks below like any other reply.
                    connection.setInstanceFollowRedirects(false);
                    connection.setUseCaches(false);
                    // Connecting may take up to 15 s and each read up to 55 s.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(55000);
                    connection.setRequestProperty("Accept", "application/json");
                    if (record != null) {
                        // validate runs before the key header is set. A Failure it throws keeps
                        // its message, while any other exception becomes the generic network
                        // failure.
                        record.validate(baseUrl);
                        connection.setRequestProperty("X-Registration-Key", (String) record.key);
                    }
                    // A body switches the request to POST with an exact UTF-8 length; without one
                    // HttpURLConnection keeps its default GET.
                    if (body != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                        connection.setFixedLengthStreamingMode(bytes.length);
                        try (OutputStream outputStream = connection.getOutputStream()) {
                            outputStream.write(bytes);
                        }
                    }
                    // getResponseCode sends the request and waits for the status line.
                    int responseCode = connection.getResponseCode();
                    String contentType = connection.getContentType();
                    // The check is case-insensitive and prefix-based, so "application/json;
                    // charset=utf-8" passes but a missing content type fails.
                    if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("application/json")) {
                        throw new RegistrationCore.Failure("\u6682\u65f6\u65e0\u6cd5\u786e\u8ba4\u6ce8\u518c\u7ed3\u679c\uff0c\u8bf7\u7a0d\u540e\u67e5\u8be2\u539f\u8bf7\u6c42\u3002");
                    }
                    // Status 400 and above are read from the error stream. A null stream raises
                    // IOException, which ends up as the generic network failure.
                    InputStream stream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    if (stream == null) {
                        throw new IOException();
                    }
                    // Response bodies are read up to 16 KiB.
                    try (InputStream inputStream = stream) {
                        response = new JSONObject(new String(StreamUtil.readLimited(inputStream, 16384), StandardCharsets.UTF_8));
                    }
                    // A non-2xx reply still leaves response set, so the listener receives both
                    // response and error. The failure uses the reply's "error" text or a fixed
                    // default. Its flag is true only when "accepted" is exactly false; a missing
                    // value or any other value gives false.
                    if (responseCode < 200 || responseCode >= 300) {
                        Object accepted = response.opt("accepted");
                        throw new RegistrationCore.Failure(response.optString("error", "\u6682\u65f6\u65e0\u6cd5\u786e\u8ba4\u6ce8\u518c\u7ed3\u679c\uff0c\u8bf7\u7a0d\u540e\u67e5\u8be2\u3002"), Boolean.FALSE.equals(accepted));
                    }
                } catch (RegistrationCore.Failure failure) {
                    // A Failure keeps its own message; any other Exception is replaced by a fixed
                    // generic Failure.
                    error = failure;
                } catch (Exception exception) {
                    error = new RegistrationCore.Failure("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u67e5\u8be2\u3002\u4e0d\u8981\u91cd\u590d\u6ce8\u518c\u3002");
                } finally {
                    if (connection != null) {
                        // The connection is released on every path before the result is posted.
                        connection.disconnect();
                    }
                }
                ((Handler) request.handler).post(new DispatchTask(listener, 19, response, error));
                return;
            }
        }
    }

    /**
     * Parameter order differs from the field order: owner, view, argA, argB, argC, then kind.
     */
    public MultiTaskRunnable(Object owner, Object view, Object argA, Object argB, Object argC, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.argA = argA;
        this.argB = argB;
        this.argC = argC;
    }
}
