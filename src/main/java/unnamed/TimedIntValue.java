/*
 * Int value stamped with a time that can copy another record's value or be copied under a new
 * time.
 */
package unnamed;

public final class TimedIntValue extends VersionedRecord {
    public int value;

    public TimedIntValue(long time, int value) {
        super(time);
        this.value = value;
    }

    @Override
    public final void copyFrom(VersionedRecord other) {
        // A null other throws NullPointerException here; another subtype fails the cast.
        other.getClass();
        this.value = ((TimedIntValue) other).value;
    }

    @Override
    public final VersionedRecord withTime(long time) {
        return new TimedIntValue(time, this.value);
    }
}
