package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Media3 pieces: live offset control. */
public class Media3Test {
    private static final long UNSET = -9_223_372_036_854_775_807L;

    @Test
    public void liveOffsetIsClampedUnlessAnchored() {
        LiveOffsetController controller = new LiveOffsetController(3_000_000L, 10_000_000L);
        controller.updateAdjustedOffset();
        assertEquals(UNSET, controller.adjustedOffsetUs);

        controller.estimatedLiveOffsetUs = 5_000_000L;
        controller.minLiveOffsetUs = 2_000_000L;
        controller.maxLiveOffsetUs = 4_000_000L;
        controller.lastOffsetSampleUs = 1L;
        controller.updateAdjustedOffset();
        assertEquals(4_000_000L, controller.adjustedOffsetUs);
        assertEquals(UNSET, controller.lastOffsetSampleUs);

        controller.mediaOffsetAnchorUs = 1_500_000L;
        controller.updateAdjustedOffset();
        assertEquals(1_500_000L, controller.adjustedOffsetUs);
    }
}
