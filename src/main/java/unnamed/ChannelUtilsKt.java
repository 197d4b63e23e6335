/*
 * Holds two helpers. One fuses a flow and substitutes defaults for the arguments flagged in a
 * bitmask. The other tests whether a byte can begin a UTF-8 sequence.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public abstract class ChannelUtilsKt {
    /**
     * Bit 1 replaces the context with the empty context, bit 2 sets capacity to -3, and bit 4 sets
     * overflow to SUSPEND. For example, mask 6 keeps only the caller's context.
     */
    public static Flow fuseWithDefaults(FusibleFlow flow, CoroutineContext context, int capacity, BufferOverflow overflow, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }

        if ((mask & 2) != 0) {
            capacity = -3;
        }

        if ((mask & 4) != 0) {
            overflow = BufferOverflow.SUSPEND;
        }

        return flow.fuse(context, capacity, overflow);
    }

    public static final boolean isValidUtf8Start(byte value) {
        // Signed bytes above -65 pass: 0..127 and 0xC0..0xFF (which is -64..-1). Continuation
        // bytes 0x80..0xBF are -128..-65 and fail.
        return value > -65;
    }
}
