package unnamed;

/** A press was released. */
public final class ReleaseEvent implements InteractionEvent {
}
