/*
 * An immutable record of four values fixed by the constructor. Example: the third message of a run
 * started by "a1" has rootId "a1" and sequence 2.
 */
package unnamed;

/**
 * The header of one message in a run: its id, the id of the run's first message, its place in
 * the run (0 for the first) and when it started.
 */
public final class MessageHeader {
    public final String id;
    public final String rootId;
    public final int sequence;
    public final long timestamp;

    public MessageHeader(String id, String rootId, int sequence, long timestamp) {
        this.id = id;
        this.rootId = rootId;
        this.sequence = sequence;
        this.timestamp = timestamp;
    }
}
