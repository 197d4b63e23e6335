package co.torvivia.tindroid;

import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.model.Credential;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ContinuationHolder;
import unnamed.HostActivity;

/**
 * The credential confirmation step: the credential (its value) and the code the user typed;
 * once the server takes the code, it goes on.
 */
public class AccCredFragment extends BaseFragment {
    public String credentialValue;
    public String code;

    /** Sends the code for the credential; the continuation runs once it is confirmed, else the failure shows. */
    public void confirmCredential(HostActivity activity, ContinuationHolder holder) {
        Credential response = new Credential(null, credentialValue);
        response.resp = code;
        AppConfig.getTorvivia().c(null, null, null, null, false, null, new Credential[]{response}).g(reply -> {
            activity.runOnUiThread(holder.continuation);
            return null;
        }, error -> {
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.failed_credential_confirmation, Toast.LENGTH_SHORT).show());
            return null;
        });
    }
}
