/*
 * An immutable wrapper around one uid object, set once by the constructor.
 */
package unnamed;

/** Identifies one period of the media being played, by the uid of that period. */
public final class MediaPeriodKey {
    public final Object periodUid;

    public MediaPeriodKey(Object periodUid) {
        this.periodUid = periodUid;
    }
}
