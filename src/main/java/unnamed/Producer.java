package unnamed;

/** What a FactoryKey creates. */
public interface Producer {}
