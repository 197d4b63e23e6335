/*
 * Holds the period queue, the playing, reading and current periods, and the latest timeline in
 * public fields; only the timeline has a setter here.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Follows the player's queue of periods: which one plays, which one is read ahead, and which one
 * is current for events.
 */
public final class PeriodQueueTracker {
    /**
     * Starts empty rather than null, so contains works before the first queue update.
     */
    public ImmutableList<MediaPeriodKey> queue = ImmutableList.of();
    public MediaPeriodKey playingPeriod;
    public MediaPeriodKey readingPeriod;
    public MediaPeriodKey currentPeriod;
    public TimelinePeriod timelinePeriod;
    public MediaTimeline timeline;

    /** The playing period counts as current while the queue holds it. */
    public static MediaPeriodKey resolveCurrentPeriod(PlayerHandle player, ImmutableList<MediaPeriodKey> queue, MediaPeriodKey playingPeriod, TimelinePeriod period) {
        // Example: a playing p in queue [p, q] gives p; with p absent, or no playing period, the
        // result is null.
        return playingPeriod != null && queue.contains(playingPeriod) ? playingPeriod : null;
    }

    public void updateTimeline(MediaTimeline timeline) {
        this.timeline = timeline;
    }
}
