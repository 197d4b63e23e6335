/*
 * Takes the code for one credential during sign-in and sends it. onCreateView names the
 * credential. A tap on confirm reads the typed code into the code field, then hands it, the button
 * and the credential to MultiTaskRunnable 0, which ends in confirmCredential's request. The
 * continuation of that request either finishes the sign-in or names the next credential on the
 * same page.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.Credential;

import unnamed.AccountUtils;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ContinuationHolder;
import unnamed.FailureHandler;
import unnamed.HostActivity;
import unnamed.LoginUi;
import unnamed.MultiTaskRunnable;
import unnamed.ViewHolderOwner;

/**
 * The credential confirmation step of sign-in (LoginActivity's "cred", after the server's 300):
 * the code the user received for the credential it names; once the server takes it, the next one
 * the server waits for is named, else the session is signed in and goes on to the chats.
 */
public class AccCredFragment extends BaseFragment {
    public String credentialValue;
    public String code;
    /** The credential whose code the page asks for: the first that the server's last 300 listed. */
    public Credential credential;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acc_cred, container, false);
        view.findViewById(R.id.confirm).setOnClickListener(this::onConfirm);
        showCredential(view);
        return view;
    }

    private void showCredential(View view) {
        // Read again on each showing and after each accepted code, so the page always names
        // whatever credential is first in the list at that moment.
        credential = AppConfig.getTorvivia().n().creds[0];
        ((TextView) view.findViewById(R.id.credential)).setText(credential.meth + "：" + credential.val);
    }

    /** Confirms the named credential with the typed code (MultiTaskRunnable 0). */
    private void onConfirm(View button) {
        LoginActivity activity = (LoginActivity) requireActivity();
        Torvivia client = AppConfig.getTorvivia();
        // Trimmed so spaces typed or pasted around the code are not sent as part of it.
        code = ((EditText) requireView().findViewById(R.id.confirmationCode)).getText().toString().trim();
        new MultiTaskRunnable(new ViewHolderOwner(this), button, credential, activity, new ContinuationHolder(() -> {
            // Signed in once no credential is left to confirm; else the next one waits for its code.
            if (client.w) {
                AccountUtils.saveAccount(activity, client);
                client.O(client.B);
                LoginUi.onLoginSuccess(activity, (Button) button, client.A);
            } else if (fragmentView != null) {
                showCredential(fragmentView);
            }
        }), 0).run();
    }

    /**
     * Sends the code for the credential, signing in with it when the session isn't yet; the
     * continuation runs once it is confirmed, else FailureHandler 1 shows the failure and goes back
     * to the login screen.
     */
    public void confirmCredential(HostActivity activity, ContinuationHolder holder) {
        // The reply carries the credential's value and the typed code as its resp; its method is
        // left null.
        Credential response = new Credential(null, credentialValue);
        response.resp = code;
        Torvivia client = AppConfig.getTorvivia();
        client.c(null, null, null, null, !client.w, null, new Credential[]{response}).g(reply -> {
            // The continuation touches views and starts the next screen, so it is posted to the UI
            // thread rather than run inside the reply callback.
            activity.runOnUiThread(holder.continuation);
            return null;
        }, new FailureHandler(1, requireView().findViewById(R.id.confirm), activity));
    }
}
