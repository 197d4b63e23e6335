/*
 * Bundles a set of event types with the times of those events, so a listener can check for a type
 * and then look up when it happened.
 */
package unnamed;

import android.util.SparseArray;

/**
 * One batch of player events as analytics listeners get it: the event types and when each happened.
 */
public final class AnalyticsEvents {
    public final Callback flags;
    public final SparseArray<EventTime> eventTimes;

    public AnalyticsEvents(Callback flags, SparseArray<EventTime> eventTimes) {
        this.flags = flags;
        this.eventTimes = eventTimes;
    }
}
