/*
 * Mirrors a server topic into the local message store: incoming data and deletions are written to
 * the topic's row before the listener is told, so the screen reads fresh rows. The store and the
 * row are looked up once in the constructor, after the superclass is built.
 */
package unnamed;

import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.h;
import co.torvivia.tinodesdk.model.MsgRange;
import co.torvivia.tinodesdk.model.MsgServerData;

/** A chat topic of the app (group, notes or, as ContactTopic, a P2P chat), as the chat client makes it. */
public class ChatTopic extends Topic {
    /** The local message database the topic's messages are cached in, and the topic's row there. */
    public MessageStore store;
    public TopicRecord localRecord;

    public ChatTopic(h client, String name) {
        super(client, name);
        store = MessageDatabase.getInstance().store;
        localRecord = store.topicRecord(name);
    }

    /** Told when the topic's stored messages or its pins change: the chat screen reads them again. */
    public Runnable listener;

    @Override
    protected void onData(MsgServerData message) {
        store.msgReceived(localRecord, message);
        changed();
    }

    @Override
    protected void onDeleted(MsgRange[] ranges) {
        // Deleted ranges are removed straight from the writable database through the store's
        // helper, keyed by the topic's local row id.
        MessageTable.delete(store.helper.getWritableDatabase(), localRecord.id, ranges);
        changed();
    }

    /** Tells the listener, if any, that the stored messages or the pins changed. */
    public void changed() {
        // The listener is read into a local once, so a concurrent change to it can't null it
        // between the check and the call.
        Runnable current = listener;
        if (current != null) current.run();
    }

    /** The topic's description as it is now. */
    public co.torvivia.tinodesdk.model.Description snapshot() {
        return description;
    }

    /** Messages can't be deleted where there are no chat messages: "me" and unknown kinds of topic. */
    public static boolean isDeleteRestricted(String name) {
        TopicType type = typeOf(name);
        return type == TopicType.ME || type == TopicType.UNKNOWN;
    }
}
