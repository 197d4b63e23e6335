/*
 * Ties a stored event to its row id and the context it goes out with; all three are fixed at
 * construction.
 */
package unnamed;

/**
 * An event as the store keeps it: its row id, the transport it goes out on, and the event.
 */
public final class PersistedEvent {
    public final long id;
    public final EventContext context;
    public final EventRecord event;

    public PersistedEvent(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
