/*
 * Holds the window index and period id fixed at construction, so every event it sends names the
 * same window and period.
 */
package unnamed;

/**
 * Where a media source's events come from: the window and the period they concern.
 */
public final class EventDispatcher {
    public final int windowIndex;
    public final PeriodId periodId;

    public EventDispatcher(int windowIndex, PeriodId periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
