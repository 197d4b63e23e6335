package unnamed;

/** The owner whose lifecycle events observers receive. */
public interface ObserverEvent {
}
