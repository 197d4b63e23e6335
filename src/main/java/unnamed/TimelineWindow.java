/*
 * A mutable window holder; SINGLE_WINDOW_UID is one shared object, matched by reference.
 */
package unnamed;

/** A window of a {@link MediaTimeline}, filled in by getWindow. */
public final class TimelineWindow {
    /** The uid of the window of a timeline that has only one. */
    public static final Object SINGLE_WINDOW_UID = new Object();

    public Object uid;
}
