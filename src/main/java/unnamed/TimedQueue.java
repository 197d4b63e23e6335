/*
 * Keeps values and their timestamps in two parallel FIFO deques, and every method updates both
 * together, so the head of one always matches the head of the other.
 */
package unnamed;

import java.util.ArrayDeque;

/** Values in the order they were added, each keyed by the timestamp from which it applies. */
public final class TimedQueue {
    private final ArrayDeque<Object> values = new ArrayDeque<>();
    private final ArrayDeque<Long> timestamps = new ArrayDeque<>();

    public void add(Object value, long timestamp) {
        values.add(value);
        timestamps.add(timestamp);
    }

    public int size() {
        return values.size();
    }

    /** The oldest value, or null. */
    public Object pollFirst() {
        timestamps.pollFirst();
        return values.pollFirst();
    }

    /** Drops the values keyed at or before timestamp and gives the latest of them, or null. */
    public Object pollFloor(long timestamp) {
        Object value = null;
        // Stops at the first later key: with keys 10, 20 and 30, pollFloor(25) drops 10 and 20 and
        // returns 20's value. An earlier key queued behind a later one stays.
        while (!timestamps.isEmpty() && timestamps.peekFirst() <= timestamp) {
            value = pollFirst();
        }
        return value;
    }
}
