/*
 * Robolectric tests of the chats tab that drive the home activity through Driver helpers and check
 * the intents it starts. Robolectric only records activity starts without running them. Screens
 * opened from home are therefore built by hand from those intents.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import chat.nihaoya.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chats tab lists the account's chats, opens and deletes them, and starts one by id. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTabTest {
    @Test
    public void aChatStartedFromAProfileIsListedOpenedAndDeleted() throws Exception {
        befriend("pal003", "pal004");
        ChatsActivity home = signIn("pal003", "pal003-pass", "通讯录");
        tap(home, "contacts", "Pal 004");
        tap(home, "profile", "发消息");
        // getNextStartedActivity removes the intent it returns, so later calls only see newer
        // starts.
        Intent started = shadowOf(home).getNextStartedActivity();
        // Builds the chat screen from the started intent; only after that is the chat expected in
        // the 消息 list.
        Robolectric.buildActivity(MessageActivity.class, started).setup();
        back(home, 1);
        tab(home, "消息");
        click(home, "Pal 004");
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), again.getComponent().getClassName());
        // Reopening the chat from the list must target the same topic as the chat that was first
        // started.
        assertEquals(started.getStringExtra("co.torvivia.tindroid.TOPIC"), again.getStringExtra("co.torvivia.tindroid.TOPIC"));

        // A long tap selects; a tap then only unselects.
        find(home.getWindow().getDecorView(), "Pal 004").performLongClick();
        click(home, "Pal 004");
        // Null shows that the tap started nothing, because the earlier starts were already taken
        // off the queue.
        assertNull(shadowOf(home).getNextStartedActivity());
        find(home.getWindow().getDecorView(), "Pal 004").performLongClick();
        click(home, "删除");
        press(DialogInterface.BUTTON_POSITIVE);
        // Both the row and the fragment's action mode must be gone, so deleting must also end the
        // selection.
        waitFor(() -> find(home.getWindow().getDecorView(), "Pal 004") == null && ((ChatsFragment) top(home)).actionMode == null);
    }

    @Test
    public void aChatIsStartedById() throws Exception {
        ChatsActivity home = signIn("pal005", "pal005-pass", "消息");
        click(home, "发起聊天");
        StartChatActivity start = Robolectric.buildActivity(StartChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText id = start.findViewById(R.id.editId);
        click(start, "发起聊天");
        // An empty id puts the id_required error on the field.
        assertEquals(start.getString(R.string.id_required), id.getError().toString());
        id.setText("usrPeer");
        click(start, "发起聊天");
        // The typed id becomes the TOPIC extra unchanged.
        assertEquals("usrPeer", shadowOf(start).getNextStartedActivity().getStringExtra("co.torvivia.tindroid.TOPIC"));
    }

    @Test
    public void aGroupMadeWithNoNameIsListedUnnamed() throws Exception {
        ChatsActivity home = signIn("pal006", "pal006-pass", "消息");
        click(home, "发起聊天");
        StartChatActivity start = Robolectric.buildActivity(StartChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(start, "新建群组");
        click(start, "创建");
        // peek leaves the intent in place; the wait only needs to see that something was started.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        tab(home, "通讯录");
        // Switches away and back before the check, after which the unnamed group must show under
        // the placeholder title.
        tab(home, "消息");
        waitForText(home, home.getString(R.string.placeholder_topic_title));
    }
}
