/*
 * Loops over a raw consumer list in order and lets the event deliver itself to each, with the
 * timestamp and a repeated flag. dispatch and redispatch differ only in that flag; an empty list
 * delivers nothing, and an exception from one consumer stops the loop for the rest.
 */
package unnamed;

import java.util.List;

/** Hands a timestamped event to each of a list of consumers, in order. */
public final class MessageDispatcher {
    private MessageDispatcher() {
    }

    public static void dispatch(long timestamp, TimestampedEvent event, List consumers) {
        deliver(timestamp, event, consumers, false);
    }

    /** Hands on an event that the consumers have had before. */
    public static void redispatch(long timestamp, TimestampedEvent event, List consumers) {
        deliver(timestamp, event, consumers, true);
    }

    private static void deliver(long timestamp, TimestampedEvent event, List consumers, boolean repeated) {
        for (Object consumer : consumers) {
            event.deliver(consumer, timestamp, repeated);
        }
    }
}
