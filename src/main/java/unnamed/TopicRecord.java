/*
 * An immutable holder for a topic's local database row id.
 */
package unnamed;

/** A topic's row in the local message database; id is what the messages table's topic_id holds. */
public final class TopicRecord {
    public final long id;

    public TopicRecord(long id) {
        this.id = id;
    }
}
