package unnamed;

/** A decoded frame waiting in a sink for its release. */
public final class PendingFrame {
}
