package unnamed;

/** A transport backend that events are scheduled for. */
public interface EventBackend {
}
