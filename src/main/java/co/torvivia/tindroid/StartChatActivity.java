package co.torvivia.tindroid;

import android.app.Activity;

/** Where a new chat is started from the chat list (ActionClickListener kind 7). */
public class StartChatActivity extends Activity {
}
