package unnamed;

/** A factory that a FactoryKey creates. */
public interface ProducerFactory {}
