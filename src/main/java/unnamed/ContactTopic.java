/*
 * A chat topic created with the given client and topic name, passed unchanged to ChatTopic.
 */
package unnamed;

import co.torvivia.tinodesdk.h;

/** A P2P chat with a contact; its description carries the contact's public card. */
public final class ContactTopic extends ChatTopic {
    public ContactTopic(h client, String name) {
        super(client, name);
    }
}
