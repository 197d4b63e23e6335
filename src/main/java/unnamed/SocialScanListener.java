/*
 * Receives both outcomes of one album-image detection task. Each callback drops the result unless
 * the fragment is ready and its requestId still equals the id captured at construction. Both paths
 * then clear loading and redraw the scanner; success goes on to show the unique sorted texts.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import co.torvivia.tindroid.SocialCodeFragment;

import java.util.List;

/**
 * The code page's detection outcome for a picture from the album, under the request id it started
 * with: 0 the codes found, 1 a failure. A newer request or a torn-down view drops it.
 */
public final class SocialScanListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final SocialCodeFragment fragment;
    public final int requestId;

    public SocialScanListener(SocialCodeFragment fragment, int requestId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        SocialCodeFragment f = fragment;
        // For example, a listener built with id 4 ignores a result that arrives after the fragment
        // has moved on to id 5.
        if (!f.isReady() || f.requestId != requestId) return;
        // The scanner was drawn with its buttons disabled while loading; it is redrawn enabled
        // behind whatever the results open.
        f.loading = false;
        f.renderScanner();
        f.showScanResults(SocialCodeFragment.uniqueSortedTexts((List<DetectionResult>) result));
    }

    @Override
    public final void onFailure(Exception e) {
        SocialCodeFragment f = fragment;
        if (!f.isReady() || f.requestId != requestId) return;
        f.loading = false;
        // The hint is set before renderScanner so that the redraw shows it.
        f.hintText = "图片识别失败，请重新选择或调整角度";
        f.renderScanner();
    }
}
