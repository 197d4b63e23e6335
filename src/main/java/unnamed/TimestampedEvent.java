/*
 * One-method callback that hands an event to a consumer along with its time and its repeat flag.
 */
package unnamed;

/**
 * An event handed to consumers with the time it happened; repeated is true when it is handed on
 * again.
 */
public interface TimestampedEvent {
    void deliver(Object consumer, long timestamp, boolean repeated);
}
