package unnamed;

/** Compose's CompositionGroup: a group of the slot table seen from outside. */
public interface SpanContainer {
}
