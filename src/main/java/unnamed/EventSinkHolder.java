/*
 * Keeps the sink fixed at construction for later posting.
 */
package unnamed;

/** Holds the sink its events are posted to (ActionTask kind 27). */
public final class EventSinkHolder {
    public final EventSink sink;

    public EventSinkHolder(EventSink sink) {
        this.sink = sink;
    }
}
