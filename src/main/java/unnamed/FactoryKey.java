/*
 * One key gives either a producer or a factory of producers, from the same context.
 */
package unnamed;

/** A key that creates the producer, or producer factory, it stands for. */
public interface FactoryKey {
    Producer create(FactoryContext context);

    ProducerFactory createFactory(FactoryContext context);
}
