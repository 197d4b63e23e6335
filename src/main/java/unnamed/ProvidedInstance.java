package unnamed;

/** An instance that IndexedSupplier builds. */
public interface ProvidedInstance {}
