/*
 * Tests the chat screen end to end against the local server. open() signs in through the login and
 * home screens and builds the MessageActivity that the profile's button starts. send() types and
 * taps send, and pick() long-presses rows and runs an item of the action mode. Results are read
 * two ways: shown() reads the chat screen's adapter, and rows(topic) reads the stored messages of
 * another client in this process. Every helper uses the screen field, so open must run first.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.Drafty;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.ChatTopic;
import unnamed.ClickActionListener;
import unnamed.MessagesAdapter;

/**
 * Through the app: pal097 opens pal098's profile, 发消息, and chats with pal098 (a second
 * client); the selection actions, the pinned bar, a forward to pal099, queued sends and deleting topics.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    private MessageActivity screen;

    @Test
    public void chatWithAFriend() throws Exception {
        // Makes the friendship through the social API before any screen exists; it leaves the
        // app's client signed in as the second account, and open() then signs in again through the
        // login screen.
        befriend("pal097", "pal098");
        Torvivia bob = other("pal098", "pal098-pass");
        Torvivia carol = other("pal099", "pal099-pass");
        open("pal097", "Pal 098");
        // The app client's A, read after open(); the other clients pass it to topicFor to reach
        // their chat with this account.
        String alice = AppConfig.getTorvivia().A;
        // The third client joins its chat with the app's account at the start; the forward dialog
        // later waits for two entries and picks "Pal 099" from them.
        carol.topicFor(alice).subscribe().b();

        // A blank text. The waits below expect only "hello" and "world", so it never reaches the
        // friend.
        send("  ");
        send("hello");
        send("world");
        ChatTopic atBob = (ChatTopic) bob.topicFor(alice);
        // Polls the friend client's stored copy until both messages are there in order.
        waitFor(() -> List.of("hello", "world").equals(rows(atBob)));
        atBob.publish(new Drafty("hi alice")).b();
        waitFor(() -> List.of("hello", "world", "hi alice").equals(shown()));

        // Replying to row 2 ("hi alice") shows its sender and text above the field. The reply is
        // then stored as "Pal 098\nhi alice\nthanks".
        pick(R.id.action_reply, 2);
        assertEquals("Pal 098\nhi alice", ((TextView) screen.findViewById(R.id.messageAction)).getText().toString());
        send("thanks");
        // Editing row 1 puts its text into the field. Sending "world!" then replaces that message
        // instead of adding a row, as the friend's list shows.
        pick(R.id.action_edit, 1);
        assertEquals("world", ((EditText) screen.findViewById(R.id.editMessage)).getText().toString());
        send("world!");
        // Bob's own message isn't sent back to his device; he reads it with the topic's messages.
        waitFor(() -> List.of("hello", "world!", "Pal 098\nhi alice\nthanks").equals(rows(atBob)));
        // Reads the reply's stored head from the friend's database and checks that it holds
        // "reply":3.
        try (Cursor head = atBob.store.helper.getReadableDatabase().rawQuery("SELECT head FROM messages WHERE content LIKE '%thanks'", null)) {
            assertTrue(head.moveToFirst() && head.getString(0).contains("\"reply\":3"));
        }

        // Pinning row 0 shows the pinned bar, whose first page reads "#1".
        pick(R.id.action_pin, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pinned_messages).getVisibility());
        ViewPager2 pins = (ViewPager2) find(screen.findViewById(R.id.pinned_messages), v -> v instanceof ViewPager2);
        assertEquals("#1", ((TextView) pins.m.getAdapter().getView(0, null, pins.m)).getText().toString());
        // The friend subscribes again on every poll until its g map holds pins equal to [1].
        waitFor(() -> {
            atBob.subscribe().g(null, null);
            return List.of(1).equals(atBob.g.get("pins"));
        });

        // With rows 0 and 1 selected, the clip lists "world!" before "hello", so the newest
        // message comes first, each as "[sender]: text; " followed by more.
        pick(R.id.action_copy, 0, 1);
        String copied = screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.matches("\\[Pal 097\\]: world!; .+\n\\[Pal 097\\]: hello; .+"));

        // Deletes row 0 ("hello") for everyone. The screen keeps the other three, and the friend's
        // store loses "hello".
        pick(R.id.action_delete, 0);
        ((CheckBox) dialog().findViewById(R.id.deleteForAll)).setChecked(true);
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> List.of("world!", "hi alice", "Pal 098\nhi alice\nthanks").equals(shown()) && !rows(atBob).contains("hello"));

        // Forwards row 1, which is "hi alice" after the delete. The send with empty text then
        // sends the forward, marked ➦ with the original sender.
        pick(R.id.action_forward, 1);
        waitFor(() -> ((ListView) find(dialog().getWindow().getDecorView(), ListView.class::isInstance)).getCount() == 2);
        choose("Pal 099");
        send("");
        ChatTopic atCarol = (ChatTopic) carol.topicFor(alice);
        // Bob's and carol's clients share this process's store, where both name the chat by alice's uid.
        waitFor(() -> rows(atCarol).contains("\u27a6 Pal 098\nhi alice"));
        // Back after the forward keeps the chat on the screen.
        screen.onBackPressed();
        // A condition that is already true only idles the main looper once.
        waitFor(() -> true);
        assertTrue(screen.isFragmentVisible("msg") && shown().contains("\u27a6 Pal 098\nhi alice"));
    }

    @Test
    public void aTapOnThePinnedBarScrollsToThePinnedMessage() throws Exception {
        befriend("pal093", "pal094");
        Torvivia bob = other("pal094", "pal094-pass");
        open("pal093", "Pal 094");
        ChatTopic atBob = (ChatTopic) bob.topicFor(AppConfig.getTorvivia().A);
        for (int i = 1; i <= 30; i++) atBob.publish(new Drafty("m" + i)).b();
        waitFor(() -> shown().size() == 30);
        pick(R.id.action_pin, 29);
        ListView list = screen.findViewById(R.id.messages);
        assertTrue(list.getLastVisiblePosition() < 29);
        click(find(screen.findViewById(R.id.pinned_messages), "#30"));
        waitFor(() -> list.getLastVisiblePosition() == 29);
    }

    @Test
    public void queuedWhileOfflineThenSentNowAndTheChatDeleted() throws Exception {
        befriend("pal095", "pal096");
        Torvivia bob = other("pal096", "pal096-pass");
        open("pal095", "Pal 096");
        Torvivia app = AppConfig.getTorvivia();
        ChatTopic atBob = (ChatTopic) bob.topicFor(app.A);
        send("hello");
        waitFor(() -> List.of("hello").equals(rows(atBob)));
        // This connect is not waited on; the next wait is for u() to turn false.
        app.connect("127.0.0.1:1", false, false);
        waitFor(() -> !app.u());
        send("while away");
        send("draft");
        waitFor(() -> List.of("hello", "while away", "draft").equals(shown()));
        // Offline, a queued message is deleted at once; the server's one fails to go and stays there.
        pick(R.id.action_delete, 0, 2);
        // Confirming the delete of rows 0 and 2 ends with a "not connected" toast.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "not connected".equals(ShadowToast.getTextOfLatestToast()));
        // A pin can't reach the server either: the chat screen says the action failed.
        pick(R.id.action_pin, 0);
        waitFor(() -> screen.getString(R.string.action_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Reconnects to the test server before the queued message is sent.
        app.connect("127.0.0.1:6060", false, false).b();
        // After send-now on row 0, the friend has "hello" and "while away", and the screen lists
        // only "while away".
        pick(R.id.action_send_now, 0);
        waitFor(() -> List.of("hello", "while away").equals(rows(atBob)));
        waitFor(() -> List.of("while away").equals(shown()));

        // Calls the menu handler directly with the toolbar's delete-topic item, then confirms. The
        // activity finishes, and the app's client no longer has the topic.
        screen.onMenuItemClick(screen.appBar.toolbar.getMenu().findItem(R.id.action_delete_topic));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(screen::isFinishing);
        assertNull(app.getTopic(atBob.client.A));
    }

    @Test
    public void deleteChatsFromTheChatsList() throws Exception {
        ChatsActivity chats = signIn("cleo", "secret-cleo1", "消息");
        Torvivia client = AppConfig.getTorvivia();
        // Two new groups made by the app's client; their names are used below to delete them and
        // to check that they are gone.
        ChatTopic two = group(client), three = group(client);
        ChatsFragment list = (ChatsFragment) top(chats);
        // The list holds a name the client doesn't know between the two real ones; the final 0 is
        // passed as it stands.
        new ClickActionListener(list, new String[]{two.name, "grpUnknown", three.name}, chats, 0).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // A chat the client doesn't know fails on its own; the others are deleted.
        assertEquals(chats.getString(R.string.action_failed), ShadowToast.getTextOfLatestToast());
        waitFor(() -> client.getTopic(three.name) == null);
        for (ChatTopic gone : new ChatTopic[]{two, three}) {
            try {
                // Subscribing again must fail with a 404 for each deleted group.
                client.topicFor(gone.name).subscribe().b();
                throw new AssertionError(gone.name + " still there");
            } catch (ServerResponseException e) {
                assertEquals(404, e.getCode());
            }
        }
    }

    private static ChatTopic group(Torvivia client) throws Exception {
        // topicFor("new") followed by subscribe makes a separate group each time.
        ChatTopic topic = (ChatTopic) client.topicFor("new");
        topic.subscribe().b();
        return topic;
    }

    /** Signs login in, opens the friend's profile from the contacts and taps 发消息. */
    private void open(String login, String friend) throws Exception {
        // Every account here uses the login + "-pass" password.
        ChatsActivity home = signIn(login, login + "-pass", "通讯录");
        tap(home, "contacts", friend);
        tap(home, "profile", "发消息");
        // Builds the chat screen from the intent that tapping 发消息 started.
        screen = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private void send(String text) {
        ((EditText) screen.findViewById(R.id.editMessage)).setText(text);
        // The text is not checked here, so empty and blank texts reach the send button as well.
        click(screen.findViewById(R.id.chatSendButton));
    }

    /** The texts the chat screen lists. */
    private List<String> shown() {
        ListView list = screen.findViewById(R.id.messages);
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Unlike Driver.rows, each row view here must itself be the TextView, or the cast
            // fails.
            out.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return out;
    }

    /** The texts of a topic's stored messages, as its chat screen would list them. */
    private static List<String> rows(ChatTopic topic) {
        List<String> out = new ArrayList<>();
        // The cursor lists the content column in the store's query order and is closed by
        // try-with-resources.
        try (Cursor c = topic.store.query(topic.localRecord)) {
            while (c.moveToNext()) out.add(c.getString(c.getColumnIndexOrThrow("content")));
        }
        return out;
    }

    /** Long-presses the rows at positions and taps the item of the selection's action mode. */
    private void pick(int item, int... positions) {
        ListView list = screen.findViewById(R.id.messages);
        for (int position : positions) {
            // Long-pressing each position's freshly made view adds that row to the selection.
            list.getAdapter().getView(position, null, list).performLongClick();
        }
        MessagesAdapter adapter = (MessagesAdapter) list.getAdapter();
        // performIdentifierAction must return true, meaning the item was handled.
        assertTrue(adapter.actionMode.getMenu().performIdentifierAction(item, 0));
        waitFor(() -> true);
    }
}
