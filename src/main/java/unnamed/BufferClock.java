/*
 * Holds the last buffer time in microseconds; reset restores the same starting value the field is
 * declared with, so after a restart the clock looks new.
 */
package unnamed;

/** The time of the buffers a sink has taken in; reset when the stream restarts. */
public final class BufferClock {
    public long lastBufferTimeUs = -9223372036854775807L;

    public void reset() {
        lastBufferTimeUs = -9223372036854775807L;
    }
}
