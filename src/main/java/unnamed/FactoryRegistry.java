/*
 * One instance for the whole process, built at class load and owning a single table.
 */
package unnamed;

/**
 * The process-wide registry of factories.
 */
public final class FactoryRegistry {
    public static final FactoryRegistry INSTANCE = new FactoryRegistry();

    public final FactoryTable factories = new FactoryTable();
}
