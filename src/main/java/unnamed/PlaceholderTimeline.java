/*
 * Timeline wrapper that hides one real window uid and one real period uid behind fixed
 * placeholders. A matching period uid is reported as PLACEHOLDER_UID, and a matching window uid as
 * TimelineWindow.SINGLE_WINDOW_UID. indexOf maps PLACEHOLDER_UID back to the real period uid
 * before asking the wrapped timeline, and all other uids pass through unchanged.
 */
package unnamed;

import java.util.Objects;

public final class PlaceholderTimeline extends ForwardingMediaTimeline {

    /**
     * A fresh Object, so it equals only itself.
     */
    public static final Object PLACEHOLDER_UID = new Object();

    public final Object windowPlaceholderUid;
    public final Object periodPlaceholderUid;

    public PlaceholderTimeline(
            MediaTimeline timeline,
            Object windowPlaceholderUid,
            Object periodPlaceholderUid) {
        super(timeline);
        this.windowPlaceholderUid = windowPlaceholderUid;
        this.periodPlaceholderUid = periodPlaceholderUid;
    }

    @Override
    public final int indexOf(Object uid) {
        // The sentinel is tested by identity. When periodPlaceholderUid is null,
        // indexOf(PLACEHOLDER_UID) looks up the sentinel itself in the wrapped timeline.
        return timeline.indexOf(PLACEHOLDER_UID == uid && periodPlaceholderUid != null ? periodPlaceholderUid : uid);
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        // The uid is rewritten only when the caller asked for ids with setIds.
        if (Objects.equals(period.uid, periodPlaceholderUid) && setIds) {
            period.uid = PLACEHOLDER_UID;
        }
        return period;
    }

    @Override
    public final Object getPeriodUid(int periodIndex) {
        Object periodUid = timeline.getPeriodUid(periodIndex);
        // Objects.equals makes a null period uid match when periodPlaceholderUid is also null, so
        // that case also returns PLACEHOLDER_UID.
        return Objects.equals(periodUid, periodPlaceholderUid) ? PLACEHOLDER_UID : periodUid;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        // Window uids are swapped without any setIds condition, unlike periods.
        if (Objects.equals(window.uid, windowPlaceholderUid)) {
            window.uid = TimelineWindow.SINGLE_WINDOW_UID;
        }
        return window;
    }
}
