/*
 * Callback tied to one social-code fragment. It handles resume, picker and permission results,
 * camera frame analysis, and server replies. Results that start background work set the fragment's
 * loading flag and hand its current requestId to a CardShareTask on the fragment's executor.
 * Server replies clear loading and, if the fragment is still ready, either show the error or move
 * on.
 */
package unnamed;

import com.google.android.gms.tasks.TaskExecutors;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.SocialCodeFragment;
import co.torvivia.tindroid.SocialFragment;
import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/**
 * One callback type for several roles; kind picks the branch in both onResult methods,
 * while onResumeAction and onRequest ignore it.
 */
public final class SocialCodeCallback
        implements RequestHandler, ImageAnalyzer, SocialReplyCallback, ResultCallback {

    public final SocialCodeFragment fragment;
    public final int kind;

    public SocialCodeCallback(SocialCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResumeAction() {
        SocialCodeFragment f = fragment;
        // A reload happens only while the fragment is idle and no dialog is showing; a null or
        // dismissed dialog allows it.
        if (f.isReady() && !f.loading) {
            android.app.Dialog d = f.dialog;
            if (d == null || !d.isShowing()) f.loadCard(null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object arg) {
        switch (kind) {
            case 4:
                android.net.Uri fileUri = (android.net.Uri) arg;
                // A null Uri does nothing. Otherwise the camera is stopped and the scanner redrawn
                // in the loading state before the file goes to a task created with 2.
                if (fileUri != null && fragment.isReady()) {
                    fragment.stopCamera();
                    fragment.loading = true;
                    fragment.renderScanner();
                    int seq = fragment.requestId;
                    android.content.Context ctx = fragment.requireContext().getApplicationContext();
                    fragment.executor.execute(new CardShareTask(fragment, ctx, fileUri, seq, 2));
                }
                break;
            case 6:
                Boolean granted = (Boolean) arg;
                if (fragment.isReady() && fragment.isResumed()) {
                    // granted is unboxed here, so arg must be non-null whenever the fragment is
                    // ready and resumed.
                    if (granted) {
                        fragment.startCamera();
                    } else {
                        DialogBuilder builder = new DialogBuilder(fragment.requireContext(), R.style.Nihaoya_Dialog)
                                .setTitle("相机权限未开启");
                        builder.params.message = "可从相册识别，或在系统设置中允许相机访问。";
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("去设置", new SocialCodeClickListener(fragment, 0));
                        // The dialog is kept in fragment.dialog, and a showing dialog stops
                        // onResumeAction from reloading the card.
                        fragment.dialog = builder.show();
                    }
                }
                break;
            default:
                SocialCodeFragment f = fragment;
                android.net.Uri uri = (android.net.Uri) arg;
                byte[] bytes = f.pngBytes;
                // pngBytes is taken and cleared before the checks, so the pending bytes are used
                // at most once, even when the Uri is null or the fragment is not ready.
                f.pngBytes = null;
                if (uri != null && bytes != null && f.isReady()) {
                    android.content.Context ctx = f.requireContext().getApplicationContext();
                    int seq = f.requestId;
                    f.loading = true;
                    f.executor.execute(new CardShareTask(f, ctx, uri, bytes, seq, 1));
                }
                break;
        }
    }

    @Override
    public final void processImage(ImageProxy imageProxy) {
        // A frame is closed and dropped when it has no image or an earlier frame still holds
        // frameBusy. compareAndSet claims the flag atomically, so only one frame is processed at a
        // time.
        if (imageProxy.getImage() == null || !fragment.frameBusy.compareAndSet(false, true)) {
            imageProxy.close();
            return;
        }
        // requestId is captured before detection, and both listeners receive it along with the
        // fragment.
        int seq = fragment.requestId;
        CompletedTask task = fragment.detector.v(
                InputImage.of(imageProxy.getImage(), imageProxy.rotationDegrees()));
        // The success and failure listeners run on the main thread.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ScanResultListener(fragment, seq, 3));
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ScanResultListener(fragment, seq, 4));
        // On the processing path the proxy is not closed here; it is passed to the complete
        // listener together with the fragment.
        task.addOnCompleteListener(new MultiCallback(23, fragment, imageProxy));
    }

    @Override
    public void onResult(JSONObject jsonObject, SocialApi.Failure failure) {
        switch (kind) {
            case 2: {
                SocialCodeFragment f = fragment;
                // loading is cleared even when the fragment is no longer ready, so a detached
                // fragment is not left marked as loading.
                f.loading = false;
                if (f.isReady()) {
                    // Kind 2 and the default branch differ only in the order of renderCard and
                    // showError on failure.
                    if (failure != null) {
                        f.renderCard();
                        f.showError(failure.getMessage());
                    } else {
                        f.loadCard(null);
                    }
                }
                break;
            }
            case 3: {
                fragment.loading = false;
                if (fragment.isReady()) {
                    fragment.renderTextResult();
                    if (failure != null) {
                        fragment.showError(failure.getMessage());
                    } else {
                        // On success, the profile fragment for the uid read from the reply is
                        // opened.
                        fragment.pushFragment(SocialFragment.newInstance("profile", jsonObject.optString("uid")),
                                "social:profile");
                    }
                }
                break;
            }
            default: {
                fragment.loading = false;
                if (fragment.isReady()) {
                    if (failure != null) {
                        fragment.showError(failure.getMessage());
                        fragment.renderCard();
                    } else {
                        fragment.loadCard(null);
                    }
                }
                break;
            }
        }
    }
}
