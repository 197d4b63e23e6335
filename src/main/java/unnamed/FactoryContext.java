package unnamed;

/** What a FactoryKey creates with. */
public interface FactoryContext {}
