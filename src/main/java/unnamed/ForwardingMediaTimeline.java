/*
 * Wraps a MediaTimeline and hands uid lookup, period and window queries and period uids to it
 * unchanged; only the window and period uids are copied into the base at construction.
 */
package unnamed;

/** A timeline that answers by asking the wrapped timeline; subclasses change some answers. */
public class ForwardingMediaTimeline extends MediaTimeline {
    public final MediaTimeline timeline;

    public ForwardingMediaTimeline(MediaTimeline timeline) {
        // Java requires super to run before the field is set, so the uids are read from the
        // argument; a null timeline fails here with a NullPointerException.
        super(timeline.windowUid, timeline.periodUid);
        this.timeline = timeline;
    }

    @Override
    public int indexOf(Object uid) {
        return timeline.indexOf(uid);
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        // The caller's period object and flag go through untouched, so the wrapped timeline
        // decides what is filled and returned.
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public Object getPeriodUid(int periodIndex) {
        return timeline.getPeriodUid(periodIndex);
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }
}
