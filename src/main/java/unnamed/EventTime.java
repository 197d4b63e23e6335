/*
 * Both fields are fixed at construction; check periodId for null before using it.
 */
package unnamed;

/**
 * When a player event happened: the timeline then and the period it concerns (null: none).
 */
public final class EventTime {
    public final MediaTimeline timeline;
    public final PeriodId periodId;

    public EventTime(MediaTimeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
