package unnamed;

/**
 * A source of message ids that MessageFactory is given; its ids come from UUID.randomUUID.
 */
public interface IdSource {
}
