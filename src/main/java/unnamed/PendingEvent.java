/*
 * Holds one event object until it is posted to a sink.
 */
package unnamed;

/** An event waiting to be posted to an EventSink. */
public final class PendingEvent {
    public final Object event;

    public PendingEvent(Object event) {
        this.event = event;
    }
}
