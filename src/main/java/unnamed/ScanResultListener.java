/*
 * Serves as both the success and the failure listener of a code detection on the code page. It
 * acts only while the page is ready, the frame's request id is still current and a camera session
 * still runs. Success with codes stops the camera and shows the texts; failure stops the camera
 * and shows a retry hint.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import co.torvivia.tindroid.SocialCodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The code page's detection outcome for a camera frame, under the request id current when the
 * frame came: 3 the codes found, 4 a failure. A frame of a camera stopped meanwhile is dropped.
 */
public final class ScanResultListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final SocialCodeFragment fragment;
    public final int requestId;

    public ScanResultListener(SocialCodeFragment fragment, int requestId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        SocialCodeFragment f = fragment;
        // A changed requestId or a null session means the frame belongs to an earlier scan, so its
        // result is dropped.
        if (!f.isReady() || f.requestId != requestId || f.cameraSession == null) return;
        // The detections are reduced to unique texts in sorted order before the empty check below.
        ArrayList<String> texts = SocialCodeFragment.uniqueSortedTexts((List<DetectionResult>) result);
        // A frame without a code is no answer yet: the camera keeps scanning.
        if (texts.isEmpty()) return;
        // The results take over the screen; a running camera would open them again on every frame.
        f.stopCamera();
        f.renderScanner();
        f.showScanResults(texts);
    }

    @Override
    public final void onFailure(Exception e) {
        SocialCodeFragment f = fragment;
        if (!f.isReady() || f.requestId != requestId || f.cameraSession == null) return;
        f.stopCamera();
        // The hint is set before renderScanner, so the redraw shows it.
        f.hintText = "没有识别成功，请重试或从相册识别";
        f.renderScanner();
    }
}
