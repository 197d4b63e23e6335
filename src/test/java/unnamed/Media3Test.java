/*
 * Tests media playback helpers by setting their fields directly and driving one method at a time.
 * The helpers covered are live offset clamping, bit reading inside NAL units, a placeholder
 * timeline and a video sink that releases frames by presentation time. The video sink tests
 * register frames, change formats and render in a set order. That order matters because queued
 * stream offsets and sizes take effect only when the frame they were queued for is released.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Media3 pieces: live offset control, the NAL bit reader, the placeholder timeline and the video sink. */
public class Media3Test {
    /**
     * The value the controller's fields hold while unset, compared against by the asserts.
     */
    private static final long UNSET = -9_223_372_036_854_775_807L;

    @Test
    public void liveOffsetIsClampedUnlessAnchored() {
        LiveOffsetController controller = new LiveOffsetController(3_000_000L, 10_000_000L);
        // With nothing estimated yet, the adjusted offset stays unset.
        controller.updateAdjustedOffset();
        assertEquals(UNSET, controller.adjustedOffsetUs);

        controller.estimatedLiveOffsetUs = 5_000_000L;
        controller.minLiveOffsetUs = 2_000_000L;
        controller.maxLiveOffsetUs = 4_000_000L;
        controller.lastOffsetSampleUs = 1L;
        // The 5 s estimate lies above the 2 to 4 s range, so it is clamped to 4 s. The same update
        // resets the last sample to unset.
        controller.updateAdjustedOffset();
        assertEquals(4_000_000L, controller.adjustedOffsetUs);
        assertEquals(UNSET, controller.lastOffsetSampleUs);

        controller.mediaOffsetAnchorUs = 1_500_000L;
        // An anchor overrides the clamp: 1.5 s is taken as it is, even though it is below the 2 s
        // minimum.
        controller.updateAdjustedOffset();
        assertEquals(1_500_000L, controller.adjustedOffsetUs);
    }

    @Test
    public void nalReaderSkipsEmulationPreventionBytes() {
        // 0x03 after two zero bytes is not data; 0x3C is 00111 100: Exp-Golomb 6, then a 1 bit.
        NalBitReader reader = new NalBitReader(new byte[] {0, 0, 3, 0x3C}, 0, 4);
        // The two zero bytes read as 16 data bits, and the reader then steps over the 0x03 byte
        // before the next read.
        assertEquals(0, reader.readBits(16));
        assertEquals(6, reader.readUe());
        assertEquals(1, reader.readBits(1));
        // 0x60 is 0110 0000. One leading zero, then a 1, then a 1 gives code 2, and the signed
        // mapping turns the even code 2 into -1.
        assertEquals(-1, new NalBitReader(new byte[] {0x60}, 0, 1).readSe());
    }

    @Test
    public void nalReaderRefusesToPassItsEnd() {
        NalBitReader reader = new NalBitReader(new byte[] {(byte) 0xFF}, 0, 1);
        // One byte holds 8 bits, so 9 bits runs past the end.
        assertFalse(reader.hasBits(9));
        try {
            // skipBits checks the same limit and throws rather than moving past the end.
            reader.skipBits(9);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void placeholderTimelineAnswersItsWindow() {
        Object windowUid = new Object();
        Object periodUid = new Object();
        PlaceholderTimeline timeline = new PlaceholderTimeline(new MediaTimeline(windowUid, periodUid), windowUid, periodUid);
        // The window carries the fixed single-window uid and the period carries the placeholder
        // uid, not the uids given to the constructor. indexOf resolves the placeholder uid to
        // period 0.
        assertSame(TimelineWindow.SINGLE_WINDOW_UID, timeline.getWindow(0, new TimelineWindow(), 0L).uid);
        assertSame(PlaceholderTimeline.PLACEHOLDER_UID, timeline.getPeriodUid(0));
        assertSame(PlaceholderTimeline.PLACEHOLDER_UID, timeline.getPeriod(0, new TimelinePeriod(), true).uid);
        assertEquals(0, timeline.indexOf(PlaceholderTimeline.PLACEHOLDER_UID));
    }

    @Test
    public void videoSinkReleasesRegisteredFramesInOrderThenIsReady() throws Exception {
        VideoSinkImpl sink = new VideoSinkImpl(new ReleaseControl(), new BufferClock(), null);
        int[] told = new int[1];
        sink.setListener(() -> told[0]++, new SimpleExecutor(1));
        for (long t = 0; t < 10; t++) {
            sink.registerInputFrame(t, new PendingFrame());
        }
        // Releases frames up to timestamp 4, leaving frames 5 through 9 pending.
        sink.renderFrame(4, 0);
        // The ring wraps past its 16 slots, then grows and is unwrapped in order.
        for (long t = 10; t < 22; t++) {
            sink.registerInputFrame(t, new PendingFrame());
        }
        sink.signalEndOfStream();
        // End of stream alone does not make the sink ready while frames are still pending.
        assertFalse(sink.isReady());
        // A time past every frame releases all the rest, the last one at 21.
        sink.renderFrame(100, 0);
        assertEquals(21L, sink.timing.latestOutputPresentationTime);
        assertTrue(sink.isReady());
        assertTrue(sink.pendingFrames.isEmpty());
        // The listener was called 22 times, matching the 22 frames registered and released.
        assertEquals(22, told[0]);
    }

    @Test
    public void videoSinkAppliesQueuedOffsetsAndSizesWhenTheirFramesGoOut() throws Exception {
        VideoSinkImpl sink = new VideoSinkImpl(new ReleaseControl(), new BufferClock(), null);
        // Nothing queued: 1000 applies at once, the size from the first frame on.
        sink.setFormat(format(640), 1000, 0, java.util.List.of());
        for (long t = 0; t < 3; t++) {
            sink.registerInputFrame(t, new PendingFrame());
        }
        // Frames 3 and 4 are registered after this change, so offset 5000 and width 1280 are
        // queued for frame 3.
        sink.setFormat(format(1280), 5000, 0, java.util.List.of());
        for (long t = 3; t < 5; t++) {
            sink.registerInputFrame(t, new PendingFrame());
        }
        sink.setFormat(format(1280), 9000, 0, java.util.List.of());
        sink.registerInputFrame(5, new PendingFrame());
        // Releasing frames 0 to 2 keeps the first format's offset and size.
        sink.renderFrame(2, 0);
        assertEquals(1000L, sink.timing.outputStreamOffset);
        assertEquals(640, sink.timing.outputVideoSize.width);
        // Frame 3 is the one the second setFormat was queued for, so its offset and size now
        // apply.
        sink.renderFrame(3, 0);
        assertEquals(5000L, sink.timing.outputStreamOffset);
        assertEquals(1280, sink.timing.outputVideoSize.width);
        sink.renderFrame(5, 0);
        assertEquals(9000L, sink.timing.outputStreamOffset);
        // Both queues are drained once frame 5 has gone out.
        assertEquals(0, sink.timing.streamOffsets.size() + sink.timing.videoSizeChanges.size());
    }

    private static VideoFormat format(int width) {
        VideoFormatBuilder builder = new VideoFormatBuilder();
        builder.width = width;
        // Height is 9/16 of the width, so 640 gives 360 and 1280 gives 720.
        builder.height = width * 9 / 16;
        return new VideoFormat(builder);
    }
}
