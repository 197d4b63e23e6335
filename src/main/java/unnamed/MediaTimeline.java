/*
 * Answers timeline lookups for exactly one window and one period, filling caller-supplied period
 * and window objects in place and returning them. Any index other than 0 throws
 * IndexOutOfBoundsException.
 */
package unnamed;

/**
 * A media timeline of one window holding one period, as a single stream has. Index 0 is the only
 * window and period.
 */
public class MediaTimeline {
    public final Object windowUid;
    public final Object periodUid;

    public MediaTimeline(Object windowUid, Object periodUid) {
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    /** The index of the period with this uid, or -1. */
    public int indexOf(Object uid) {
        // periodUid must not be null, as equals is called on it; a null or unknown uid gives -1.
        return periodUid.equals(uid) ? 0 : -1;
    }

    /** Fills period; its uid only when setIds is true, as uids cost a lookup in real timelines. */
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        period.uid = setIds ? getPeriodUid(periodIndex) : null;
        return period;
    }

    public Object getPeriodUid(int periodIndex) {
        if (periodIndex != 0) {
            throw new IndexOutOfBoundsException("period " + periodIndex);
        }
        return periodUid;
    }

    /**
     * defaultPositionProjectionUs is ignored; only the window's uid is filled in.
     */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException("window " + windowIndex);
        }
        window.uid = windowUid;
        return window;
    }
}
