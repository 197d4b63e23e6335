package unnamed;

/**
 * The transport an event goes out on; the store keeps a next upload time for each.
 */
public final class EventContext {
    public final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }
}
