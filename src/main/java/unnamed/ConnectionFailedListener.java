package unnamed;

/** Listener for a failed GMS client connection. */
public interface ConnectionFailedListener {}
