/*
 * Accepts one pending event per call, along with its priority.
 */
package unnamed;

/** Takes events, each with its priority. */
public interface EventSink {
    void post(PendingEvent event, int priority);
}
