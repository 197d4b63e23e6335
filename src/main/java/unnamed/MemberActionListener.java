/*
 * Handles a tap on one button of the member dialog for the user it was built for: the dialog is
 * dismissed first, then the view id picks the action. Profile and message open activities; the
 * other actions send a request through the fragment's topic, report request errors through
 * ErrorToastListener and then call sync on the topic's client. A NotConnectedException from
 * sending or syncing shows the no-connection toast instead.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.ContactProfileActivity;
import co.torvivia.tindroid.MessageActivity;
import co.torvivia.tindroid.TopicInfoFragment;
import co.torvivia.tinodesdk.NotConnectedException;

/**
 * The buttons of the member dialog on the topic info page: view the member's profile, message
 * them, make them an owner, set their permissions, remove or block them. Each click closes the
 * dialog.
 */
public final class MemberActionListener implements View.OnClickListener {
    public final TopicInfoFragment fragment;
    public final HostActivity activity;
    public final String user;
    public final String given;
    public final String contactTitle;
    public final String topicTitle;
    public final Dialog dialog;

    public MemberActionListener(TopicInfoFragment fragment, HostActivity activity, String user, String given,
            String contactTitle, String topicTitle, Dialog dialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.user = user;
        this.given = given;
        this.contactTitle = contactTitle;
        this.topicTitle = topicTitle;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        int id = view.getId();
        if (id == R.id.buttonViewProfile) {
            activity.startActivity(new Intent(activity, ContactProfileActivity.class).putExtra("uid", user));
        } else if (id == R.id.buttonSendMessage) {
            // As the add-by-id action opens a chat.
            activity.startActivity(new Intent(activity, MessageActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("co.torvivia.tindroid.TOPIC", user));
        } else {
            ChatTopic topic = fragment.topic;
            try {
                if (id == R.id.buttonMakeOwner) {
                    // The owner right is added to the member's current mode unless present: given
                    // "JRWP" becomes "JRWPO", null becomes "O", and a mode already holding O is
                    // sent unchanged.
                    topic.invite(user, given != null && given.contains("O") ? given : (given == null ? "" : given) + "O")
                            .then(null, new ErrorToastListener(activity, 1));
                } else if (id == R.id.buttonRemove) {
                    topic.updateMember(user, false).then(null, new ErrorToastListener(activity, 1));
                } else if (id == R.id.buttonBlock) {
                    // Mode N: no access at all.
                    topic.invite(user, "N").then(null, new ErrorToastListener(activity, 1));
                } else if (id == R.id.buttonPermissions) {
                    // The member's access mode, one letter a right (see Acs), edited and given as typed.
                    EditText mode = new EditText(activity);
                    // The field starts with the member's current mode, so the user edits it rather
                    // than retyping it.
                    mode.setText(given);
                    new DialogBuilder(activity).setTitle("权限").setView(mode)
                            .setPositiveButton(android.R.string.ok, (d, which) -> setMode(topic, mode.getText().toString().trim()))
                            .setNegativeButton(android.R.string.cancel, null).show();
                    // Returns before sync: the request only goes out when OK is pressed, and
                    // setMode syncs then.
                    return;
                } else {
                    // An unknown button sends nothing, so nothing is synced.
                    return;
                }
                // Reached only after one of the three requests above was sent.
                topic.client.sync();
            } catch (NotConnectedException e) {
                Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Gives the member the access mode, as the other actions send theirs. */
    private void setMode(ChatTopic topic, String mode) {
        try {
            // The trimmed text goes out with no check; an empty field sends an empty string.
            topic.invite(user, mode).then(null, new ErrorToastListener(activity, 1));
            topic.client.sync();
        } catch (NotConnectedException e) {
            Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
