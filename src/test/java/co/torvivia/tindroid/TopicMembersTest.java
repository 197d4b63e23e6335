/*
 * Drives group creation and member management through the app as cleo, while drew and hugo, signed
 * in with their own clients through Driver's other, read the same group back from the server.
 * Every test first runs newGroup, or startGroup, which fills the drew, hugo and chat fields;
 * seenBy then subscribes again so each check reads the server's state. UI steps use Driver's
 * click, find and wait helpers, and menu actions call the chat screen's menu handler directly.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.TheCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

/** Through the app: a new group, its members (topic info, the member dialog, edit members) and its tags. */
@RunWith(RobolectricTestRunner.class)
public class TopicMembersTest {
    /**
     * Set by startGroup; JUnit makes a new instance for each test, so every test gets its own
     * clients.
     */
    private Torvivia drew;
    private Torvivia hugo;
    /**
     * The new group's chat screen, built by newGroup; every member check reads its topicName.
     */
    private MessageActivity chat;

    @Test
    public void aNewGroupOpensWithItsMembers() throws Exception {
        newGroup();
        menu(R.id.action_topic_info);
        // The member list in the topic info must show Hugo first, then all three names.
        waitForText(chat, "Hugo");
        assertTrue(find(chat.getWindow().getDecorView(), "Cleo") != null && find(chat.getWindow().getDecorView(), "Drew") != null);
        // Three subscriptions: cleo, who made the group, and the two members named at creation.
        assertEquals(3, seenBy(drew).getSubscriptions().length);
        assertEquals("Team", ((TheCard) seenBy(drew).description.pub).fn);
    }

    @Test
    public void editMembersRemovesAndInvites() throws Exception {
        newGroup();
        String pal = other("pal020", "pal020-pass").A;
        menu(R.id.action_edit_members);
        // In the edit-members screen the tap on Drew takes him off the list; the two ids are then
        // added one by one through the screen's single EditText.
        click(chat, "Drew");
        // The second id names no account, so saving must still add pal020 and remove drew while a
        // toast reports user not found.
        for (String id : new String[] {pal, "usrNobodyHere"}) {
            ((EditText) find(chat.getWindow().getDecorView(), EditText.class::isInstance)).setText(id);
            click(chat, "添加");
        }
        click(chat, "保存");
        waitFor(() -> chat.topic.getSubscription(pal) != null && chat.topic.getSubscription(drew.A) == null
                && "user not found".equals(ShadowToast.getTextOfLatestToast()));
        // The server agrees: drew can't read the group any more, and the invited user can.
        assertEquals(403, assertThrows(ServerResponseException.class, () -> drew.topicFor(chat.topicName).subscribe().b()).getCode());
        assertEquals("JRWPS", seenBy(hugo).getSubscription(pal).acs.getGiven());
    }

    @Test
    public void theMemberDialogSetsPermissionsAndHandsOnOwnership() throws Exception {
        newGroup();
        menu(R.id.action_topic_info);
        click(chat, "Hugo");
        // The member dialog's 权限 button asks for the access string; JRW entered there must become
        // hugo's given access as drew's client reads it.
        tapInDialog("权限");
        enter("JRW");
        waitFor(() -> "JRW".equals(seenBy(drew).getSubscription(hugo.A).acs.getGiven()));
        click(chat, "Drew");
        // Handing ownership to drew makes cleo's open topic stop reporting itself as owner.
        tapInDialog("设为群主");
        waitFor(() -> !chat.topic.isOwner());
        assertTrue(seenBy(drew).isOwner());
        // The new owner manages the members.
        f given = seenBy(drew).invite(hugo.A, "JR");
        drew.sync();
        given.b();
        // A manager now, cleo still sets permissions but hands on no ownership.
        click(chat, "Hugo");
        // The latest dialog is the member dialog just opened for Hugo.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.buttonMakeOwner).getVisibility());
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.buttonPermissions).getVisibility());
    }

    @Test
    public void tagsReachTheServerAndABlankOneIsIgnored() throws Exception {
        newGroup();
        menu(R.id.action_topic_general);
        // The blank tag " " is entered like the others but must not reach the server: the label
        // and drew's view hold only work and home, in entry order.
        for (String tag : new String[] {"work", " ", "home"}) {
            click(chat, "添加标签");
            enter(tag);
        }
        waitForText(chat, "标签：work,home");
        assertArrayEquals(new String[] {"work", "home"}, seenBy(drew).tags);
    }

    @Test
    public void aGroupThatCantBeMadeShowsWhyThenTheChats() throws Exception {
        StartChatActivity start = startGroup();
        Torvivia app = AppConfig.getTorvivia();
        app.connect("127.0.0.1:1", false, false);
        waitFor(() -> !app.u());
        type(start, "群名称", "Team");
        click(start, "创建");
        waitFor(() -> start.getString(R.string.no_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ChatsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** cleo opens 新建群组 from the chats tab. */
    private StartChatActivity startGroup() throws Exception {
        // cleo signs in on the 消息 tab; drew and hugo get clients of their own so tests can read
        // the group as they see it.
        ChatsActivity home = signIn("cleo", "secret-cleo1", "消息");
        drew = other("drew", "secret-drew1");
        hugo = other("hugo", "secret-hugo1");
        click(home, "发起聊天");
        // Robolectric records the intent of 发起聊天 rather than opening the screen, so the test
        // builds StartChatActivity from that intent.
        StartChatActivity start = Robolectric.buildActivity(StartChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(start, "新建群组");
        return start;
    }

    /** cleo makes the group "Team" with drew and hugo from the chats tab; it opens. */
    private void newGroup() throws Exception {
        StartChatActivity start = startGroup();
        type(start, "群名称", "Team");
        // The members field gets drew.A and hugo.A joined by ", ".
        type(start, "成员ID", drew.A + ", " + hugo.A);
        click(start, "创建");
        // The wait ends once StartChatActivity has started its next screen, which is built as the
        // group's MessageActivity; its topic name must begin with grp.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(chat.topicName.startsWith("grp"));
    }

    /** The group as another member's client reads it from the server now. */
    private Topic seenBy(Torvivia member) {
        // Subscribes on every call so values come from the server; any failure becomes an
        // AssertionError carrying the cause, which fails the test.
        Topic topic = member.topicFor(chat.topicName);
        try {
            topic.subscribe().b();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return topic;
    }

    private static void type(StartChatActivity screen, String hint, String text) {
        ((EditText) find(screen.getWindow().getDecorView(), v -> v instanceof EditText && ((EditText) v).getHint().toString().startsWith(hint))).setText(text);
    }

    /** Taps the chat screen's menu item. */
    private void menu(int item) {
        // Calls the handler with the toolbar's item instead of opening the overflow menu.
        chat.onMenuItemClick(chat.appBar.toolbar.getMenu().findItem(item));
        waitFor(() -> true);
    }

    private static void tapInDialog(String label) {
        // Searches the newest dialog's own window, since the member dialog's views aren't in the
        // activity's window.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }
}
