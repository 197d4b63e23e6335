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

/** Issue 19: the chats tab lists the account's chats, opens and deletes them, and starts one by id. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTabTest {
    @Test
    public void chatsAreListedOpenedDeletedAndStartedById() throws Exception {
        String peer = other("pal004", "pal004-pass").A;
        other("pal004", "pal004-pass").topicFor(other("pal003", "pal003-pass").A).subscribe().b();
        ChatsActivity home = signIn("pal003", "pal003-pass", "消息");
        click(home, "Pal 004");
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(peer, open.getStringExtra("co.torvivia.tindroid.TOPIC"));

        // A long tap selects; a tap then only unselects.
        find(home.getWindow().getDecorView(), "Pal 004").performLongClick();
        click(home, "Pal 004");
        assertNull(shadowOf(home).getNextStartedActivity());
        find(home.getWindow().getDecorView(), "Pal 004").performLongClick();
        click(home, "删除");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> find(home.getWindow().getDecorView(), "Pal 004") == null && ((ChatsFragment) top(home)).actionMode == null);

        click(home, "发起聊天");
        StartChatActivity start = Robolectric.buildActivity(StartChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EditText id = start.findViewById(R.id.editId);
        click(start, "发起聊天");
        assertEquals("请输入ID", id.getError().toString());
        id.setText(peer);
        click(start, "发起聊天");
        assertEquals(peer, shadowOf(start).getNextStartedActivity().getStringExtra("co.torvivia.tindroid.TOPIC"));
    }
}
