/*
 * Remembers the window, period and data of the latest period event, alongside a tracker of the
 * player's period queue.
 */
package unnamed;

/** Collects the player's events, each with the period it concerns. */
public final class PlaybackEventCollector {
    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();
    public final PlayerHandle player;
    /**
     * -1 means no period event has arrived yet; each event overwrites all three last fields.
     */
    public int lastWindowIndex = -1;
    public MediaPeriodKey lastPeriod;
    public MediaEventData lastEvent;

    public PlaybackEventCollector(PlayerHandle player) {
        this.player = player;
    }

    public void onPeriodEvent(int windowIndex, MediaPeriodKey period, MediaEventData data) {
        lastWindowIndex = windowIndex;
        lastPeriod = period;
        lastEvent = data;
    }
}
