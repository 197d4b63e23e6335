/*
 * Collects a group name and member ids, then creates the group. createGroup gives the pending
 * topic a card with the name and subscribes it. Only after that succeeds are the invites sent,
 * sync() called and the topic's chat screen opened in place of this activity. A failed request and
 * a missing connection both go to the same FailureHandler 0.
 */
package co.torvivia.tindroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import co.torvivia.tindroid.media.VxCard;
import co.torvivia.tinodesdk.NotConnectedException;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ChatTopic;
import unnamed.ErrorToastListener;
import unnamed.FailureHandler;
import unnamed.HostActivity;

/**
 * Creates a group topic on the chat server: its name, and the members, typed in by id, invited
 * into it. The group opens once made; a failure goes to FailureHandler kind 0 (the reason, then the
 * chats).
 */
public final class CreateGroupFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HostActivity activity = requireActivity();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        EditText name = new EditText(activity);
        name.setHint("群名称");
        page.addView(name);
        EditText members = new EditText(activity);
        members.setHint("成员ID，用逗号分开");
        page.addView(members);
        Button create = new Button(activity);
        create.setText("创建");
        // Splitting on runs of commas and whitespace turns "a, b" into [a, b]. The text is not
        // trimmed first, so " a" gives ["", a] and an empty field gives [""], which createGroup
        // skips.
        create.setOnClickListener(v -> createGroup(name.getText().toString().trim(), members.getText().toString().split("[,\\s]+")));
        page.addView(create);
        return page;
    }

    public void createGroup(String title, String[] members) {
        HostActivity activity = requireActivity();
        Torvivia client = AppConfig.getTorvivia();
        // "new" until the server names the group it makes.
        ChatTopic topic = (ChatTopic) client.topicFor("new");
        VxCard card = new VxCard();
        card.fn = title;
        topic.description.pub = card;
        FailureHandler failure = new FailureHandler(0, this, activity);
        try {
            topic.subscribe().g(made -> {
                for (String uid : members) {
                    // Invites are sent one after another without waiting for replies, and a failed
                    // one only shows a toast, so the group opens even if some members were not
                    // invited.
                    if (!uid.isEmpty()) topic.invite(uid, null).then(null, new ErrorToastListener(activity, 1));
                }
                client.sync();
                activity.runOnUiThread(() -> {
                    // topic.name is read here, after the subscription reply, not when the topic
                    // was taken under "new".
                    startActivity(new Intent(activity, MessageActivity.class).putExtra("co.torvivia.tindroid.TOPIC", topic.name));
                    activity.finish();
                });
                return null;
            }, failure);
        } catch (NotConnectedException e) {
            // Not sent at all: the same path as a request that failed.
            new f(e).g(null, failure);
        }
    }
}
