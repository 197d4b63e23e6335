package co.torvivia.tindroid;

import unnamed.BaseFragment;
import unnamed.ContinuationHolder;
import unnamed.HostActivity;

/** The credential confirmation step: holds the code the server sent, and goes on once it is confirmed. */
public class AccCredFragment extends BaseFragment {
    public String credentialValue;

    public void confirmCredential(HostActivity activity, ContinuationHolder holder) {
        activity.runOnUiThread(holder.continuation);
    }
}
