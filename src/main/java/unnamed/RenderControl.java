/*
 * Keeps a ring queue of frame timestamps plus timed queues of size and stream-offset changes, and
 * render drains the frames that are due by the playback position. Each released frame updates the
 * output offset and size, writes its time into ReleaseControl, and removes one entry from the
 * frame renderer's pending queue, which keeps the two queues in step.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * Holds the timestamps of registered frames in order and releases them as playback reaches them,
 * with the size and stream-offset changes that are keyed to input positions.
 */
public final class RenderControl {
    private static final long UNSET = -9223372036854775807L;

    public final FrameRendererAdapter frameRenderer;
    public final ReleaseControl releaseControl;
    public final BufferClock bufferClock;
    /**
     * render wraps head with & mask, which works when the capacity is a power of two such as 16.
     */
    public final LongRingQueue presentationTimestamps = new LongRingQueue(16);
    public final TimedQueue videoSizeChanges = new TimedQueue();
    public final TimedQueue streamOffsets = new TimedQueue();
    public long latestInputPresentationTime = UNSET;
    public long latestOutputPresentationTime = UNSET;
    public long finalBufferPresentationTime = UNSET;
    public long outputStreamOffset;
    /** The size of the frames released last, once a size change has reached them. */
    public FrameSize outputVideoSize;

    public RenderControl(FrameRendererAdapter frameRenderer, ReleaseControl releaseControl, BufferClock bufferClock) {
        this.frameRenderer = frameRenderer;
        this.releaseControl = releaseControl;
        this.bufferClock = bufferClock;
    }

    /** Releases, oldest first, every registered frame whose time has come by positionUs. */
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        LongRingQueue queue = presentationTimestamps;
        while (queue.size > 0) {
            long timestamp = ((long[]) queue.data)[queue.head];
            // Timestamps are kept in order, so the first one beyond positionUs ends the drain;
            // with position 100 and a queue of 40, 80, 120, frames 40 and 80 go out and 120 stays
            // at the head.
            if (timestamp > positionUs) {
                return;
            }
            queue.head = (queue.head + 1) & queue.mask;
            queue.size--;
            // Offsets and sizes queued for this frame or an earlier one take effect as it goes out.
            Object offset = streamOffsets.pollFloor(timestamp);
            if (offset != null) {
                // streamOffsets must hold Long values and videoSizeChanges FrameSize values, or
                // these casts throw ClassCastException.
                outputStreamOffset = (Long) offset;
            }
            Object size = videoSizeChanges.pollFloor(timestamp);
            if (size != null) {
                outputVideoSize = (FrameSize) size;
            }
            latestOutputPresentationTime = timestamp;
            releaseControl.lastPresentationTime = timestamp;
            // Every frame released in one call gets the same elapsedRealtimeUs.
            releaseControl.lastReleaseRealtime = elapsedRealtimeUs;
            releaseControl.hasRenderedFrame = true;
            frameRenderer.owner.pendingFrames.poll();
        }
    }
}
