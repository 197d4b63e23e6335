package unnamed;

/** Follows a data stream. */
public interface DataObserver {
}
