package unnamed;

/** Callbacks of a GMS client connection. */
public interface ConnectionCallbacks {}
