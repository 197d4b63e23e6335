/*
 * Identifies a period by uid and window sequence; equals needs both to match, and the hash uses
 * the same two fields.
 */
package unnamed;

import java.util.Objects;

/**
 * Names one period of a media timeline: the period's uid and the window sequence it plays in.
 */
public final class PeriodId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        // The other id's periodUid must not be null; (u, 3) equals (u, 3) but not (u, 4).
        return o instanceof PeriodId && ((PeriodId) o).periodUid.equals(periodUid)
                && ((PeriodId) o).windowSequenceNumber == windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, windowSequenceNumber);
    }
}
