package unnamed;

/** Compose's Interaction: something a user does to a component. */
public interface InteractionEvent {
}
