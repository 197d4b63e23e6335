/*
 * Two calls per class: whether it is a message type, and its message info.
 */
package unnamed;

/**
 * Gives the protobuf-lite runtime the message info of the message classes it serves.
 */
public interface MessageInfoProvider {
    boolean isMessageType(Class cls);

    MessageInfo createMessageInfo(Class cls);
}
