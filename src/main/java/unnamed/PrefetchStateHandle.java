package unnamed;

/** Compose's LazyLayoutPrefetchState, held by a TraversablePrefetchNode. */
public final class PrefetchStateHandle {
}
