package unnamed;

/** A press began. */
public final class PressEvent implements InteractionEvent {
}
