package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for ML Kit's per-frame listener under its R8 name: whether the scan of a frame succeeds
 * or fails, it closes the frame and lets the analyzer take the next one.
 */
public final class FrameScanListener implements OnSuccessListener, OnFailureListener {
    private final ImageAnalysisState state;
    private final ImageProxy frame;

    public FrameScanListener(ImageAnalysisState state, ImageProxy frame) {
        this.state = state;
        this.frame = frame;
    }

    @Override
    public void onSuccess(Object result) {
        release();
    }

    @Override
    public void onFailure(Exception e) {
        release();
    }

    private void release() {
        frame.close();
        state.busy = false;
    }
}
