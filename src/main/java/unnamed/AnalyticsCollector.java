/*
 * Keeps the latest event time of each event type in a SparseArray keyed by the type.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Collects a player's events for its analytics listeners: the time of the last event of each type.
 */
public final class AnalyticsCollector {
    public final SparseArray<EventTime> eventTimes = new SparseArray<>();
}
