/*
 * Immutable, holding only the key that MediaEventDispatcher.periodOf reads out.
 */
package unnamed;

/** The period that a media event came from, as an event dispatcher holds it. */
public final class MediaPeriodRef {
    public final MediaPeriodKey key;

    public MediaPeriodRef(MediaPeriodKey key) {
        this.key = key;
    }
}
