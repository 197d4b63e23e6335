/*
 * Routes many unrelated single-method callbacks through one class: each instance holds a target
 * object and a kind number, and whichever interface method is called casts the target to the type
 * that use expects and acts on it. Methods shared by several uses switch on kind to pick a branch,
 * while the others ignore it, so a caller must pair each target with the kind its branch expects
 * or the cast fails with ClassCastException. The branches cover permission and task results,
 * registration token parsing, camera frame analysis, window insets, metrics cleanup and follow-ups
 * on registration and social-link screens. Several branches lock on the target's own lock object
 * before reading or changing its fields.
 */
package unnamed;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.Image;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import co.torvivia.tindroid.ContactProfileActivity;
import co.torvivia.tindroid.IncomingCallFragment;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.RegistrationFragment;
import co.torvivia.tindroid.RegistrationModel;
import co.torvivia.tindroid.SignUpFragment;
import co.torvivia.tindroid.SocialCoverFragment;
import co.torvivia.tindroid.SocialLinkDialog;
import co.torvivia.tindroid.TopicGeneralFragment;
import co.torvivia.tindroid.social.SocialApi;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.internal.CheckableImageButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class CallbackAdapter implements Listener, ImageAnalyzer, PendingFlashApplier, Action, ValueConsumer, ResultMapper, Handler2, ResultCallback, Mapper, SocialReplyCallback, Finalizer, ContentDescriptionSync, OnApplyWindowInsetsListener, Runnable {
	/**
	 * Selects the branch in methods that switch on it; methods without a switch ignore it.
	 */
	public final int kind;
	/**
	 * Cast by every method to the type its use expects, so it must match the kind given with it.
	 */
	public final Object target;

	public CallbackAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 3, the registration screen's back callback: system back asks before leaving, as its
	 * leave buttons do.
	 */
	@Override
	public void run() {
		((RegistrationFragment) target).confirmDiscard();
	}

	@Override
	public void applyPendingListener() {
		final ScreenFlashWrapper wrapper = (ScreenFlashWrapper) target;
		// A null pendingListener only logs a warning; completeFlash() still runs, under the same lock as the check.
		synchronized (wrapper.lock) {
			if (wrapper.pendingListener == null) {
				CameraLogger.warn("ScreenFlashWrapper", "apply: pendingListener is null!");
			}
			wrapper.completeFlash();
		}
	}

	/**
	 * Forwards the value to the flash controller, which fails with ClassCastException unless it is
	 * a FlashState.
	 */
	@Override
	public void accept(Object result) {
		((ScreenFlashController) target).update((FlashState) result);
	}

	@Override
	public Object map(Object input) {
		// Kind 7 returns the function's result through a cast to Void, so that result must be
		// null; kind 8 stores the input in the delegate and passes it through unchanged; any other
		// kind looks the input up in the registry's entries.
		switch (kind) {
			case 7:
				return (Void) ((VoidFunction) target).invoke(input);
			case 8:
				((ProxyHolder) target).delegate.setValue(input);
				return input;
			default:
				return ((RegistryHolder) ((WrapperHolder) target).registry).entries.get(input);
		}
	}

	@Override
	public void onResumeAction() {
		((SocialCoverFragment) target).loadProfile();
	}

	@Override
	public Object onTaskComplete(final TaskResult result) throws ExecutionException {
		switch (kind) {
			// The target is the expected id suffix, and the suffix itself is returned rather than
			// the full id: with expected "abc" and a result of "xyzabc" this returns "abc", while
			// an empty id or "xyzabd" fails.
			case 1:
				String expected = (String) target;
				if (!result.isSuccessful()) {
					throw new ExecutionException(result.getException());
				}
				String id = (String) result.getResult();
				if (TextUtils.isEmpty(id) || !id.endsWith(expected)) {
					throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
				}
				return expected;
			default:
				final CompletedTask task = (CompletedTask) result;
				final Object e2;
				// The task's outcome is read under its lock: an incomplete task is an illegal
				// state, a canceled one throws CancellationException, an IOException is rethrown
				// unwrapped, and any other exception is wrapped in RuntimeExecutionException.
				synchronized (task.lock) {
					if (!task.complete) Checks.illegalState("Task is not yet complete");
					if (task.canceled) {
						throw new CancellationException("Task is already canceled.");
					}
					if (IOException.class.isInstance(task.exception)) {
						throw sneakyThrow(IOException.class.cast(task.exception));
					}
					if (task.exception != null) {
						throw new RuntimeExecutionException(task.exception);
					}
					e2 = task.result;
				}
				// Takes the registration token from the response bundle or reports its error.
				final Bundle extras = (Bundle) e2;
				String registration_id = null;
				if (extras != null) {
					String value = extras.getString("registration_id");
					// A registration_id wins over an "unregistered" value, and whichever is found
					// is returned.
					if (value != null || (value = extras.getString("unregistered")) != null) {
						registration_id = value;
					} else {
						final String error = extras.getString("error");
						// Each error path returns null: "RST" and a bundle without an error key
						// are reported under fixed codes after the else block, while any other
						// error is reported as given and returns at once.
						if ("RST".equals(error)) {
							value = "INSTANCE_ID_RESET";
						} else {
							if (error != null) {
								ErrorReporter.report(error);
								return null;
							}
							Log.w("FirebaseMessaging", "Unexpected response: " + extras, new Throwable());
							value = "SERVICE_NOT_AVAILABLE";
						}
						ErrorReporter.report(value);
					}
				} else {
					// A missing bundle is reported as service not available and yields null.
					ErrorReporter.report("SERVICE_NOT_AVAILABLE");
				}
				return registration_id;
		}
	}

	@Override
	public void onResult(Object result) {
		switch (kind) {
			case 19:
				final SignUpFragment signUpFragment = (SignUpFragment) target;
				// Kind 19 launches only on a granted result; a denial does nothing.
				if ((boolean) result) {
					signUpFragment.launcher.launch(null);
					return;
				}
				return;
			case 10:
				final MessageActivity messageActivity = (MessageActivity) target;
				final Map<?, ?> map = (Map<?, ?>) result;
				// Any denied entry stops the work from running, and an empty map counts as all
				// granted; a null value would fail when unboxed.
				for (final Map.Entry<?, ?> entry : map.entrySet()) {
					if (!(Boolean) entry.getValue()) {
						return;
					}
				}
				final ExecutorService grantedExecutor = Executors.newSingleThreadExecutor();
				grantedExecutor.execute(new ActivityTask(messageActivity, 1));
				// Its thread ends once the task has run.
				grantedExecutor.shutdown();
				return;
			case 4:
				final IncomingCallFragment incomingCallFragment = (IncomingCallFragment) target;
				// Stops at the first denial, so onPermissionsDenied runs at most once per result;
				// when all are granted nothing happens here.
				for (final Map.Entry<?, ?> entry : ((Map<?, ?>) result).entrySet()) {
					if (!(Boolean) entry.getValue()) {
						incomingCallFragment.onPermissionsDenied();
						return;
					}
				}
				return;
			default:
				break;
		}
		// Reached by every kind other than 19, 10 and 4.
		final TopicGeneralFragment topicGeneralFragment = (TopicGeneralFragment) target;
		if ((boolean) result) {
			topicGeneralFragment.launcher.launch(null);
			return;
		}
	}

	@Override
	public void syncContentDescription() {
		final CheckableImageButton button = ((ButtonHolder) target).iconButton;
		// Copies the content description into the tooltip so the two stay the same.
		AccessibilityUtil.setTooltip(button, button.getContentDescription());
	}

	@Override
	public void dispatch(final Lock request) {
		final CounterGuard counterGuard = (CounterGuard) target;
		synchronized (counterGuard.lock) {
			// The count rises under the lock before delivery, and deliver itself runs outside the
			// lock.
			++counterGuard.count;
		}
		counterGuard.deliver(request);
	}

	@Override
	public Object flushMetrics() {
		MetricsStore metricsStore = (MetricsStore) ((StoreHolder) target).store;
		SQLiteDatabase database = metricsStore.getDatabase();
		// Both statements run in one transaction: if either throws, endTransaction runs without
		// success being set, so neither change is kept.
		database.beginTransaction();
		try {
			database.compileStatement("DELETE FROM log_event_dropped").execute();
			// The clock's time is put into the SQL text as a plain number.
			database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.clock.getTime()).execute();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return null;
	}

	@Override
	public void processImage(final ImageProxy imageProxy) {
		switch (kind) {
			// Kind 3 only forwards the frame to the wrapped analyzer.
			case 3:
				((ImageAnalyzer) target).processImage(imageProxy);
				return;
			default:
				final ImageAnalysisState imageAnalysisState = (ImageAnalysisState) target;
				final Image image = imageProxy.getImage();
				// A frame is scanned only if it has an image, no scan is in flight and the state
				// is active; otherwise it is closed at once, which releases it.
				if (image != null && !imageAnalysisState.busy && imageAnalysisState.active) {
					final DetectorOptions detectorOptions = (DetectorOptions) imageAnalysisState.options;
					final InputImage inputImage = InputImage.of(image, imageProxy.rotationDegrees());
					final Detector detector = DetectorFactory.create(detectorOptions);
					// Set before the scan starts, so frames arriving during it take the close
					// path.
					imageAnalysisState.busy = true;
					final CompletedTask task = detector.v(inputImage);
					// Success and failure both get a FrameScanListener holding this frame, and
					// both run on the main thread.
					task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FrameScanListener(imageAnalysisState, imageProxy));
					task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FrameScanListener(imageAnalysisState, imageProxy));
					return;
				}
				imageProxy.close();
				return;
		}
	}

	public void dispatchTimestamp(long timestamp, TimestampedEvent event) {
		// Kind 0 dispatches to the config's consumers, kind 18 to the topic's, and any other kind
		// redispatches to the topic's.
		switch (kind) {
			case 0:
				MessageDispatcher.dispatch(timestamp, event, ((ConfigHolder) target).consumers);
				return;
			case 18:
				MessageDispatcher.dispatch(timestamp, event, ((TopicHolder) target).consumers);
				return;
			default:
				MessageDispatcher.redispatch(timestamp, event, ((TopicHolder) target).consumers);
				return;
		}
	}

	public void handleInviteCode(final Bundle bundle) {
		final RegistrationFragment fragment = (RegistrationFragment) target;
		final String code = bundle.getString("code");
		// Only 20 to 40 letters, digits, underscores or hyphens pass, so a 19-character code or
		// one with a space is ignored.
		if (code == null || !code.matches("[A-Za-z0-9_-]{20,40}")) {
			return;
		}
		final RegistrationModel model = fragment.model;
		// The code is taken only while the model is idle in invite mode: not busy, not failed, and
		// with no registration yet.
		if (!model.busy && !model.failed && model.registration == null && "invite".equals(model.mode)) {
			model.inviteCode = code;
			model.errorMessage = "";
			model.notifyListener();
		}
	}

	@Override
	public void onResult(JSONObject jsonObject, SocialApi.Failure socialFailure) {
		SocialLinkDialog dialog = (SocialLinkDialog) target;
		// A reply that arrives after the dialog has left its host is dropped.
		if (dialog.isAdded()) {
			dialog.pending = false;
			dialog.setButtonsEnabled(true);
			if (socialFailure != null) {
				// The request id, when present, is appended on a new line after a label.
				dialog.dialog.showMessage(socialFailure.getMessage() + (socialFailure.requestId == null ? "" : "\n参考编号 " + socialFailure.requestId));
			} else {
				HostActivity host = dialog.requireActivity();
				// If state is already saved or the dialog is not resumed, a message replaces
				// navigation, because a fragment transaction after state is saved throws
				// IllegalStateException.
				if (host.getSupportFragmentManager().isStateSaved() || !dialog.isResumed()) {
					dialog.dialog.showMessage("页面状态已变化，请重新确认打开");
				} else if (dialog.saveLink()) {
					dialog.dismissInternal(false, false);
					// optString gives an empty string when the reply has no uid.
					host.startActivity(new Intent(host, ContactProfileActivity.class).putExtra("uid", jsonObject.optString("uid")));
				}
			}
		}
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
		final InsetsHolder insetsHolder = (InsetsHolder) target;
		final ArrayList listeners = insetsHolder.listeners;
		// Insets.max takes the larger value per side, so a left of 0 under one mask and 24 under
		// the other gives 24.
		final Insets insets = Insets.max(windowInsetsCompat.getInsets(519), windowInsetsCompat.getInsets(64));
		final Insets ignoringVisibility = Insets.max(windowInsetsCompat.getInsetsIgnoringVisibility(519), windowInsetsCompat.getInsetsIgnoringVisibility(64));
		// Listeners are updated only when either inset set changed, and the insets are returned
		// unconsumed.
		if (!insets.equals(insetsHolder.insets) || !ignoringVisibility.equals(insetsHolder.insetsIgnoringVisibility)) {
			insetsHolder.insets = insets;
			insetsHolder.insetsIgnoringVisibility = ignoringVisibility;
			// Walking from the end means a listener that removes itself during its callback does
			// not cause the next one to be skipped.
			for (int i = listeners.size() - 1; i >= 0; --i) {
				final InsetsListener insetsListener = (InsetsListener) listeners.get(i);
				insetsListener.insets = insets;
				insetsListener.insetsIgnoringVisibility = ignoringVisibility;
				insetsListener.onInsetsChanged();
			}
		}
		return windowInsetsCompat;
	}

	@Override
	public Result2 apply(Object input) {
		// The function's result must be a Result2 or the cast fails.
		return (Result2) ((ResultFunction) target).invoke(input);
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original checked exception is thrown unchanged; the
		// RuntimeException return type only lets callers write throw in front of the call.
		throw (T) thrown;
	}
}
