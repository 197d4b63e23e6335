/*
 * Holds live playback offset state in microseconds, with Long.MIN_VALUE + 1 marking any time that
 * is not set. updateAdjustedOffset derives adjustedOffsetUs from the estimate, an optional anchor
 * and optional bounds. When that value changes, it also resets the sample and speed-change
 * timestamps, so later tracking starts from the new value.
 */
package unnamed;

public final class LiveOffsetController {
    public final long timelineEndUs;
    public final long targetLiveOffsetUs;
    public long lastAdjustmentUs;

    public long adjustedOffsetUs;
    public long mediaOffsetAnchorUs;
    public long estimatedLiveOffsetUs;
    public long minLiveOffsetUs;
    public long maxLiveOffsetUs;
    public float minSpeed;
    public float maxSpeed;
    public float currentSpeed;
    public long lastSpeedChangeUs;
    public long lastOffsetSampleUs;
    public long lastOffsetSampleTimeUs;


    public LiveOffsetController(long targetLiveOffsetUs, long timelineEndUs) {
        this.targetLiveOffsetUs = targetLiveOffsetUs;
        this.timelineEndUs = timelineEndUs;
        this.estimatedLiveOffsetUs = -9_223_372_036_854_775_807L;
        this.mediaOffsetAnchorUs = -9_223_372_036_854_775_807L;
        this.minLiveOffsetUs = -9_223_372_036_854_775_807L;
        this.maxLiveOffsetUs = -9_223_372_036_854_775_807L;
        this.minSpeed = 0.97f;
        this.maxSpeed = 1.03f;
        this.currentSpeed = 1.0f;
        this.lastSpeedChangeUs = -9_223_372_036_854_775_807L;
        this.adjustedOffsetUs = -9_223_372_036_854_775_807L;
        this.lastAdjustmentUs = -9_223_372_036_854_775_807L;
        this.lastOffsetSampleUs = -9_223_372_036_854_775_807L;
        this.lastOffsetSampleTimeUs = -9_223_372_036_854_775_807L;
    }

    public final void updateAdjustedOffset() {
        long offset = this.estimatedLiveOffsetUs;
        long base = this.mediaOffsetAnchorUs;
        long newAdjusted = -9_223_372_036_854_775_807L;
        // An unset estimate gives an unset result even when an anchor or bounds are set.
        if (offset != -9_223_372_036_854_775_807L) {
            // A set anchor replaces the estimate outright and skips both bounds.
            if (base != -9_223_372_036_854_775_807L) {
                newAdjusted = base;
            } else {
                long min = this.minLiveOffsetUs;
                // Each bound applies only when set; an estimate of 5_000_000 with minimum
                // 8_000_000 and no maximum gives 8_000_000.
                if (min != -9_223_372_036_854_775_807L && offset < min) {
                    offset = min;
                }
                long max = this.maxLiveOffsetUs;
                newAdjusted = max != -9_223_372_036_854_775_807L && offset > max ? max : offset;
            }
        }
        // Nothing is reset when the recomputed value equals the current one, so repeated calls
        // with unchanged inputs keep the existing samples.
        if (this.adjustedOffsetUs != newAdjusted) {
            this.adjustedOffsetUs = newAdjusted;
            this.lastAdjustmentUs = newAdjusted;
            this.lastOffsetSampleUs = -9_223_372_036_854_775_807L;
            this.lastOffsetSampleTimeUs = -9_223_372_036_854_775_807L;
            this.lastSpeedChangeUs = -9_223_372_036_854_775_807L;
        }
    }

}
