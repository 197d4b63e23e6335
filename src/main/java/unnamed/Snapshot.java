package unnamed;

/** The persistent list a VersionedState record holds. */
public interface Snapshot {
}
