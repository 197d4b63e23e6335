/*
 * Runs after a torch request: it checks that the fragment is still on the same camera session,
 * reads the request's result, and then records the torch state and relabels the button, or shows
 * an error.
 */
package unnamed;

import co.torvivia.tindroid.SocialCodeFragment;

import com.google.android.material.button.MaterialButton;

/**
 * Finishes a torch switch of the card-code scanner once the camera has done it: the new state and
 * the button's label are taken only if the scanner is still the session that asked (serial).
 */
public final class TorchToggleCallback implements Runnable {
    public final SocialCodeFragment fragment;
    public final int serial;
    public final CameraFuture result;
    public final boolean enable;
    public final MaterialButton button;

    public TorchToggleCallback(SocialCodeFragment fragment, int serial, CameraFuture result, boolean enable,
            MaterialButton button) {
        this.fragment = fragment;
        this.serial = serial;
        this.result = result;
        this.enable = enable;
        this.button = button;
    }

    @Override
    public void run() {
        // A stopped or restarted camera bumped the generation: this answer is for a session gone.
        if (!fragment.isReady() || fragment.sessionGeneration != serial || fragment.cameraSession == null) {
            return;
        }
        try {
            // Any exception from get counts as a failed switch; the returned value itself is
            // unused.
            result.get();
        } catch (Exception e) {
            fragment.showError("手电暂时无法使用");
            return;
        }
        // State and label change only after success, so a failed switch leaves both as they were.
        fragment.torchOn = enable;
        button.setText(enable ? "关闭手电" : "打开手电");
    }
}
