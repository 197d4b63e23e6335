/*
 * Orders entries that share a timestamp by their creation sequence.
 */
package unnamed;

/**
 * An entry stamped with a time; entries with one timestamp keep the order they were made in.
 */
public final class TimedEntry {
    public final long timestamp;
    public final long sequence;

    public TimedEntry(long timestamp, long sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    /**
     * Negative when this entry was made first: sequence 3 against 7 gives -1. Timestamps are not
     * compared here.
     */
    public int tieBreak(TimedEntry other) {
        return Long.compare(sequence, other.sequence);
    }
}
