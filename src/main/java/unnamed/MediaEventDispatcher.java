/*
 * A static-only helper, so the constructor is private; periodOf unwraps a period reference to its
 * key and passes null through.
 */
package unnamed;

/** Hands media load and format events to listeners, with the period they concern. */
public final class MediaEventDispatcher {
    private MediaEventDispatcher() {
    }

    /** The key of the period, or null for an event that concerns no single period. */
    public static MediaPeriodKey periodOf(MediaPeriodRef period) {
        return period == null ? null : period.key;
    }
}
