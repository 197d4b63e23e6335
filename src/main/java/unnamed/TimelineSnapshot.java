/*
 * Wraps the list of period keys, playing period first; the list is stored and returned as given,
 * never copied.
 */
package unnamed;

import java.util.List;

/** The player's queue of periods at one moment, playing period first. */
public final class TimelineSnapshot {
    public final List<MediaPeriodKey> periodIds;

    public TimelineSnapshot(List<MediaPeriodKey> periodIds) {
        this.periodIds = periodIds;
    }

    public List<MediaPeriodKey> getPeriodIds() {
        return periodIds;
    }
}
