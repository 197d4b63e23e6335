package unnamed;

/** A press was cancelled. */
public final class CancelEvent implements InteractionEvent {
}
