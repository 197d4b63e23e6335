package unnamed;

/** The key store of a ResourceTriple. */
public interface KeyStoreHolder {}
