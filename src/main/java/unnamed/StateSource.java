package unnamed;

/** Something whose state can be snapshotted. */
public interface StateSource {
}
