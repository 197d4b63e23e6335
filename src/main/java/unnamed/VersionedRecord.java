/*
 * Base of records stamped with a time that never changes. Subclasses copy state between records
 * and make copies for other times.
 */
package unnamed;

/**
 * A snapshot state record: a value written in the snapshot of the given time (id).
 */
public abstract class VersionedRecord {
    public final long time;

    public VersionedRecord(long time) {
        this.time = time;
    }

    public abstract void copyFrom(VersionedRecord other);

    public abstract VersionedRecord withTime(long time);
}
