package unnamed;

public final class VersionedState extends VersionedRecord {

    public int version;

    public Snapshot state;

    public VersionedState(long id, Snapshot state) {
        super(id);
        this.state = state;
    }

    @Override
    public final void copyFrom(VersionedRecord record) {
        record.getClass();
        VersionedState other = (VersionedState) record;
        // State and version are copied together under Sync.LOCK, so readers holding that lock never
        // see a mix of the two.
        synchronized (Sync.LOCK) {
            this.state = other.state;
            this.version = other.version;
        }
    }

    @Override
    public final VersionedRecord withTime(long id) {
        // The copy carries state only. Its version starts at 0.
        return new VersionedState(id, state);
    }
}
