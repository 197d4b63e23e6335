package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.Subscription;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionClickListener;
import unnamed.ChatTopic;
import unnamed.ClickActionListener;
import unnamed.ContactViewHolder;
import unnamed.TopicHolder;

/** Job 30: a group's tags, its members (invite, remove) and the topic info's member actions by role. */
@RunWith(RobolectricTestRunner.class)
public class TopicMembersTest {
    private Torvivia client;
    private MessageActivity activity;

    @Test
    public void addTagsToTheGroup() throws Exception {
        ChatTopic group = openGroup();
        TopicGeneralFragment general = show(activity, new TopicGeneralFragment());
        general.topic = group;
        addTag(general, "work");
        waitFor(() -> group.tags != null && group.tags.length == 1);
        addTag(general, "home");
        waitFor(() -> group.tags.length == 2);
        // The server keeps them: another session of cleo reads them back.
        Topic again = other("cleo", "secret-cleo1").topicFor(group.name);
        again.subscribe().b();
        assertArrayEquals(new String[]{"work", "home"}, again.tags);
    }

    @Test
    public void aMemberNeitherSetsTagsNorManagesMembers() throws Exception {
        Torvivia owner = other("drew", "secret-drew1");
        Topic made = owner.topicFor("new");
        made.subscribe().b();
        client = session("hugo", "secret-hugo1");
        co.torvivia.tinodesdk.f invited = made.invite(client.A, null);
        owner.sync();
        invited.b();
        ChatTopic group = (ChatTopic) client.topicFor(made.name);
        group.subscribe().b();
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TopicGeneralFragment general = show(activity, new TopicGeneralFragment());
        general.topic = group;
        addTag(general, "mine");
        waitFor(() -> "permission denied".equals(ShadowToast.getTextOfLatestToast()));

        TopicInfoFragment info = show(activity, new TopicInfoFragment());
        info.topic = group;
        Dialog dialog = memberDialog(info, group, owner.A, "Drew");
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonMakeOwner).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonRemove).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonSendMessage).getVisibility());
    }

    @Test
    public void editMembersInvitesAndRemoves() throws Exception {
        ChatTopic group = openGroup();
        String drew = other("drew", "secret-drew1").A;
        EditMembersFragment members = show(activity, new EditMembersFragment());
        members.topic = group;
        members.changes.toAdd().add(drew);
        new ActionClickListener(8, members, activity).onClick(null);
        waitFor(() -> group.getSubscription(drew) != null);
        assertEquals("JRWPS", group.getSubscription(drew).acs.getGiven());

        members.changes.toAdd().clear();
        members.changes.toRemove().add(drew);
        new ActionClickListener(8, members, activity).onClick(null);
        waitFor(() -> group.getSubscription(drew) == null);

        // A user the server doesn't know is refused, and the failure shows.
        members.changes.toRemove().clear();
        members.changes.toAdd().add("usrNobodyHere");
        new ActionClickListener(8, members, activity).onClick(null);
        waitFor(() -> "user not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void topicInfoOffersMemberActionsByRole() throws Exception {
        ChatTopic group = openGroup();
        Torvivia drew = other("drew", "secret-drew1");
        group.invite(drew.A, null);
        client.sync();
        waitFor(() -> group.getSubscription(drew.A) != null);
        TopicInfoFragment info = show(activity, new TopicInfoFragment());
        info.topic = group;

        // The owner sees every action on another member.
        Dialog dialog = memberDialog(info, group, drew.A, "Drew");
        assertEquals("Drew", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonMakeOwner).getVisibility());
        dialog.findViewById(R.id.buttonRemove).performClick();
        waitFor(() -> group.getSubscription(drew.A) == null);

        // No actions on oneself.
        ShadowDialog.reset();
        assertNull(memberDialog(info, group, client.A, "Cleo"));
    }

    /** cleo's new group, open in MessageActivity. */
    private ChatTopic openGroup() throws Exception {
        client = session("cleo", "secret-cleo1");
        ChatTopic group = (ChatTopic) client.topicFor("new");
        group.subscribe().b();
        activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                        .putExtra("co.torvivia.tindroid.TOPIC", group.name)).setup().get();
        return group;
    }

    private void addTag(TopicGeneralFragment general, String tag) {
        EditText input = new EditText(activity);
        input.setText(tag);
        new ClickActionListener(general, input, activity, 4).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    /** Clicks the member's row in the topic info list; gives the dialog shown, or null. */
    private Dialog memberDialog(TopicInfoFragment info, ChatTopic group, String uid, String name) {
        Subscription[] members = List.of(group.getSubscription(client.A), group.getSubscription(uid))
                .toArray(new Subscription[0]);
        ContactViewHolder row = new ContactViewHolder(new TextView(activity));
        row.nameView.setText(name);
        row.boundPosition = 1;
        new ActionClickListener(16, new TopicHolder(info, members, List.of()), row).onClick(row.itemView);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
