/*
 * Shows and edits the account's security settings. onCreateView wires the fixed controls once.
 * onResume sets the title and back arrow, hooks a listener on the topic n() returns and subscribes
 * it, so each metadata update redraws the credential rows through showCredentials. onPause unhooks
 * the listener again. Each row opens a confirmation dialog whose OK hands that credential to
 * DialogClickHandler 0.
 */
package co.torvivia.tindroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.model.Credential;

import unnamed.ActionClickListener;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.DialogBuilder;
import unnamed.DialogClickHandler;
import unnamed.ErrorToastListener;
import unnamed.HostActivity;

/**
 * The account's security page (设置 → 账号与安全): the account's ID, copied on a tap (ActionClickListener 3),
 * its credentials as the chat server lists them, each removable (DialogClickHandler 0), and the password
 * change (ActionClickListener 2, then DialogClickHandler 1).
 */
public class AccSecurityFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acc_security, container, false);
        view.findViewById(R.id.changePassword).setOnClickListener(new ActionClickListener(2, this, requireActivity()));
        TextView id = view.findViewById(R.id.accountId);
        id.setText("我的ID：" + AppConfig.getTorvivia().A);
        id.setOnClickListener(new ActionClickListener(requireActivity(), AppConfig.getTorvivia()));
        return view;
    }

    /** The credential rows follow the account's 'me' topic while the page is shown, so a removed one goes at once. */
    @Override
    public void onResume() {
        super.onResume();
        HostActivity activity = requireActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle("账号与安全");
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) activity.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> getParentFragmentManager().popBackStack());
        Topic me = AppConfig.getTorvivia().n();
        // The listener is set before subscribing, so a reply that arrives at once still reaches
        // the rows.
        me.metaListener = () -> activity.runOnUiThread(() -> showCredentials(activity, me.creds));
        // A failed subscription only shows a toast; the rows already drawn stay.
        me.subscribe().g(null, new ErrorToastListener(activity, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so updates received while the page is paused or gone no longer reach its views
        // or the activity.
        AppConfig.getTorvivia().n().metaListener = null;
    }

    private void showCredentials(HostActivity activity, Credential[] creds) {
        if (fragmentView == null) {
            return;
        }
        LinearLayout list = fragmentView.findViewById(R.id.credentials);
        // Rows are rebuilt from scratch on every update, so a removed credential's row disappears
        // and no row is doubled.
        list.removeAllViews();
        for (Credential credential : creds) {
            TextView row = new TextView(activity);
            // Shown as method, full-width colon, value; a credential not yet done gets the
            // unverified suffix.
            row.setText(credential.meth + "：" + credential.val + (credential.done ? "" : "（未验证）"));
            row.setTextSize(16);
            // 48 dp turned into pixels: on a screen of density 2.0 that gives 96 px.
            row.setMinHeight(Math.round(48 * getResources().getDisplayMetrics().density));
            row.setOnClickListener(v -> {
                DialogBuilder builder = new DialogBuilder(activity).setTitle("删除联系方式");
                builder.params.message = credential.val;
                builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(0, credential, activity))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            list.addView(row);
        }
    }
}
