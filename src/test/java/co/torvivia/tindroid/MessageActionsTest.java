package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.CheckBox;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.db.BaseDb;
import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.Drafty;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.ChatTopic;
import unnamed.ClickActionListener;
import unnamed.DialogClickHandler;
import unnamed.MessageActionHandler;
import unnamed.MessagesAdapter;
import unnamed.PendingSendTask;

/**
 * Job 29: cleo's chat with drew in MessageActivity, its messages list as MessagesAdapter reads the
 * local store; queued sends, the selection actions, deleting messages and topics.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    private static final String TOPIC = "co.torvivia.tindroid.TOPIC";
    private Torvivia client;
    private ChatTopic chat;
    private MessageActivity activity;
    private MessagesAdapter adapter;

    @Test
    public void sendNowSendsTheQueuedMessages() throws Exception {
        open();
        queue("hello");
        queue("world");
        assertTrue(select(R.id.action_send_now));
        waitFor(() -> count("status=" + BaseDb.Status.SYNCED.ordinal() + " AND seq>0") == 2);
    }

    @Test
    public void replyEditForwardPinAndCopyTheSelectedMessage() throws Exception {
        open();
        int first = sent("hello");
        int second = sent("world");
        MessagesFragment messages = (MessagesFragment) activity.getSupportFragmentManager().findFragmentByTag("msg");

        select(R.id.action_reply, 0);
        assertEquals(UiUtils.MsgAction.REPLY, messages.pendingAction);
        assertEquals(first, messages.pendingSeq);
        assertEquals("QQ", messages.pendingQuote.fmt.get(0).tp);
        assertEquals("Cleo\nhello", messages.pendingQuote.txt);

        select(R.id.action_edit, 1);
        assertEquals(UiUtils.MsgAction.EDIT, messages.pendingAction);
        assertEquals("world", messages.pendingText);
        assertEquals(second, messages.pendingSeq);

        select(R.id.action_forward, 0);
        ForwardToFragment forward = (ForwardToFragment) activity.getSupportFragmentManager().findFragmentByTag("forward_to");
        assertEquals("hello", ((Drafty) forward.contentToForward).txt);
        assertEquals("\u27a6 Cleo", ((Drafty) forward.forwardingFrom).txt);

        select(R.id.action_pin, 1);
        assertEquals(List.of(second), chat.g.get("pins"));
        // The server keeps the pin: another session of cleo reads it.
        co.torvivia.tinodesdk.Topic again = other("cleo", "secret-cleo1").topicFor(chat.name);
        waitFor(() -> {
            try {
                again.subscribe().b();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return List.of(second).equals(again.g.get("pins"));
        });

        select(R.id.action_copy, 0, 1);
        String copied = activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // Last selected first.
        assertTrue(copied, copied.matches("\\[Cleo\\]: world; .+\n\\[Cleo\\]: hello; .+"));
    }

    @Test
    public void deleteForAllSendsOnlyServerMessages() throws Exception {
        open();
        int first = sent("hello");
        sent("world");
        queue("draft");
        // An edit of the first message that only this device has (seq from 2,000,000,000 up).
        ContentValues edit = row(2000000001, BaseDb.Status.SYNCED, "hello!");
        edit.put("repl_seq", first);
        db().insert("messages", null, edit);
        ContentValues original = new ContentValues();
        original.put("repl_seq", first);
        db().update("messages", original, "seq=?", new String[]{String.valueOf(first)});

        select(R.id.action_delete, 0, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CheckBox forAll = dialog.findViewById(R.id.deleteForAll);
        assertEquals(activity.getString(R.string.delete_for_peer, "Drew"), forAll.getText().toString());
        forAll.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count("1") == 1);
        assertEquals(1, count("content='world'"));
    }

    @Test
    public void aDetachedTopicSendsNothingAndDeletesOnlyLocalMessages() throws Exception {
        open();
        sent("hello");
        queue("draft");
        chat.attached = 0;
        select(R.id.action_delete, 0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "not subscribed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("content='draft'"));
        // The server's message stays, marked for deletion.
        assertEquals(1, count("content='hello' AND del_id=-1"));
    }

    @Test
    public void deleteTopicFromTheChatAndFromTheChatsList() throws Exception {
        ChatsActivity chats = signIn("cleo", "secret-cleo1", "消息");
        client = AppConfig.getTorvivia();
        ChatTopic one = group(), two = group(), three = group();
        MessageActivity chatScreen = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra(TOPIC, one.name)).setup().get();
        MessagesFragment messages = (MessagesFragment) chatScreen.getSupportFragmentManager().findFragmentByTag("msg");
        messages.topic = one;
        new DialogClickHandler(3, messages, chatScreen).onClick(null, DialogInterface.BUTTON_POSITIVE);
        waitFor(chatScreen::isFinishing);
        assertGone(one.name);

        ChatsFragment list = (ChatsFragment) top(chats);
        new ClickActionListener(list, new String[]{two.name, "grpUnknown", three.name}, chats, 0).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // A chat the client doesn't know fails on its own; the others are deleted.
        assertEquals(chats.getString(R.string.action_failed), ShadowToast.getTextOfLatestToast());
        waitFor(() -> client.getTopic(three.name) == null);
        assertGone(two.name);
        assertGone(three.name);
    }

    /** cleo's chat with drew: its local rows cleared, open in MessageActivity with the messages list. */
    private void open() throws Exception {
        client = session("cleo", "secret-cleo1");
        String drew = other("drew", "secret-drew1").A;
        chat = (ChatTopic) client.topicFor(drew);
        chat.subscribe().b();
        db().delete("messages", "topic_id=?", new String[]{String.valueOf(chat.localRecord.id)});
        activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra(TOPIC, drew)).setup().get();
        adapter = new MessagesAdapter(activity, drew, null);
    }

    private ChatTopic group() throws Exception {
        ChatTopic topic = (ChatTopic) client.topicFor("new");
        topic.subscribe().b();
        return topic;
    }

    private void assertGone(String name) throws Exception {
        try {
            client.topicFor(name).subscribe().b();
            fail(name + " still there");
        } catch (ServerResponseException e) {
            assertEquals(404, e.getCode());
        }
    }

    /** A message the composer queued: only on this device so far. */
    private void queue(String text) {
        db().insert("messages", null, row(0, BaseDb.Status.QUEUED, text));
    }

    /** A message queued and sent; gives its seq id. */
    private int sent(String text) {
        queue(text);
        new PendingSendTask(activity, -1L).run();
        return (int) DatabaseUtils.longForQuery(db(), "SELECT seq FROM messages WHERE content=?", new String[]{text});
    }

    private ContentValues row(int seq, BaseDb.Status status, String text) {
        ContentValues values = new ContentValues();
        values.put("topic_id", chat.localRecord.id);
        values.put("seq", seq);
        values.put("\"from\"", client.A);
        values.put("status", status.ordinal());
        values.put("repl_seq", 0);
        values.put("content", text);
        return values;
    }

    /** Selects the rows at positions (a long press each) and picks the action mode's item. */
    private boolean select(int item, int... positions) {
        adapter.cursor = db().rawQuery("SELECT * FROM messages WHERE topic_id=? ORDER BY _id",
                new String[]{String.valueOf(chat.localRecord.id)});
        adapter.selectedItems = null;
        for (int position : positions) {
            adapter.toggleSelectionAt(position);
        }
        boolean handled = new MessageActionHandler(adapter, 1).onMessageActionSelected(null, new RoboMenuItem(item));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private long count(String where) {
        return DatabaseUtils.queryNumEntries(db(), "messages", "topic_id=? AND " + where,
                new String[]{String.valueOf(chat.localRecord.id)});
    }

    private SQLiteDatabase db() {
        return unnamed.MessageDatabase.getInstance().getWritableDatabase();
    }
}
