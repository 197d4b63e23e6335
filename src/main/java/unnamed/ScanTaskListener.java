/*
 * Handles detection success and failure for the invite-code scanner. It acts only while the screen
 * can show UI and the generation it started under is still current. Found codes, or an empty album
 * result, end the recognizing state. Any outcome that ends the scan bumps the generation and stops
 * the camera, so later frames are dropped.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import co.torvivia.tindroid.RegistrationScanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite-code scanner's detection outcome for the scan generation it started under: 2 the codes
 * found, 3 a failure. A camera frame and an album picture both end here; a newer generation drops it.
 */
public final class ScanTaskListener implements OnSuccessListener, OnFailureListener {
    public final int kind;
    public final RegistrationScanFragment fragment;
    public final int generation;

    public ScanTaskListener(RegistrationScanFragment fragment, int generation, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.generation = generation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        RegistrationScanFragment f = fragment;
        // An older generation means the camera stopped or a picture was picked since, so the
        // result is dropped.
        if (!f.canShowUi() || f.scanGeneration != generation) return;
        ArrayList<String> codes = RegistrationScanFragment.collectCodes((List<DetectionResult>) result);
        // A camera frame without a code is no answer yet: the camera keeps scanning. Only the
        // album picture (recognizing) reports that nothing was found.
        if (codes.isEmpty() && !f.recognizing) return;
        f.recognizing = false;
        if (!codes.isEmpty()) {
            // The results replace the viewfinder, so the camera stops and its later frames are
            // dropped; otherwise each frame would reset the choice among the results.
            f.scanGeneration++;
            f.stopCamera();
        }
        // onCodesDetected drops results unless resumed: they wait for onResume then.
        if (f.isResumed()) {
            f.onCodesDetected(codes);
        } else {
            // A parked list replaces any list parked earlier.
            f.pendingCandidates = codes;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        RegistrationScanFragment f = fragment;
        if (!f.canShowUi() || f.scanGeneration != generation) return;
        f.recognizing = false;
        // A failure ends the scan the same way as success with codes does: frames still arriving
        // under this generation are dropped.
        f.scanGeneration++;
        f.stopCamera();
        // The message is set before renderResults, so the redraw shows it.
        f.statusMessage = "没有读取成功，请重试或从相册选择图片。";
        f.renderResults();
    }
}
