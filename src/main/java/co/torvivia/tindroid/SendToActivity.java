/*
 * Keeps the chosen contact in loadedContact, and loadContact looks a chat up by name through the
 * shared client that TindroidApp sets in AppConfig.
 */
package co.torvivia.tindroid;

import android.app.Activity;
import android.content.Context;

import unnamed.AppConfig;
import unnamed.ChatTopic;

/** Shares content into a chat: the contact it goes to, loaded by name (ActionTask kind 16). */
public class SendToActivity extends Activity {
    public ChatTopic loadedContact;

    /** The chat with the name, as the chat client knows it; null when it knows none. */
    public static ChatTopic loadContact(Context context, String topicName) {
        // The context goes unused; the lookup relies only on the shared client.
        return AppConfig.getTorvivia().getTopic(topicName);
    }
}
