package unnamed;

/** The shared default that SharedDefaults falls back to. */
public final class DefaultFallback {}
