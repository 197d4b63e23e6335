/*
 * Builds message headers in a chain. Each header gets a fresh lowercase UUID without dashes as its
 * id and a sequence one past the previous header's. It inherits the previous root id, or uses its
 * own id as the root when it starts a chain.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class MessageFactory {

    public final AppClock clock;
    public final IdSource idGenerator;

    public MessageFactory(AppClock clock, IdSource idGenerator) {
        this.clock = clock;
        this.idGenerator = idGenerator;
    }

    public MessageHeader createNext(MessageHeader previousMessage) {
        UUID uuid = UUID.randomUUID();
        String lowerCase = uuid.toString().replace("-", "").toLowerCase(Locale.ROOT);
        // A previous header with no root id also starts a new root, namely the new id.
        String rootId = (previousMessage == null || previousMessage.rootId == null) ? lowerCase : previousMessage.rootId;
        // With no previous header, the sequence starts at 0. A previous sequence of 4 gives 5.
        int sequence = previousMessage != null ? previousMessage.sequence + 1 : 0;
        // The timestamp is the current epoch milliseconds from AppClock.now().
        long timestamp = AppClock.now().epochMillis;
        return new MessageHeader(lowerCase, rootId, sequence, timestamp);
    }
}
