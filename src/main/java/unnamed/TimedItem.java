/*
 * Holds one event time, in whatever unit the caller uses.
 */
package unnamed;

/**
 * An item ordered by when it happened.
 */
public final class TimedItem {
    public final long time;

    public TimedItem(long time) {
        this.time = time;
    }
}
