/*
 * Two callbacks, each handed the period key and that event's data object.
 */
package unnamed;

/** Told of media loads and of format changes, per period. */
public interface MediaEventListener {
    void onFormatEvent(MediaPeriodKey period, FormatEventData data);

    void onLoadEvent(MediaPeriodKey period, LoadEventInfo info);
}
