package unnamed;

/** A state value a StateCollector is handed. */
public final class CollectedState {
}
