package unnamed;

/** The pending release of a preview surface, compared by identity with the one a preview holds. */
public final class ReleaseFuture {
}
