package unnamed;

/** Compose's CompositionLocalMap: the locals a composer hands to a new node. */
public final class LocalValues {
}
