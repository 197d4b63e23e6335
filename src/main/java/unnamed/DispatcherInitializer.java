/*
 * Loading this class registers a dispatcher factory in the shared FactoryRegistry under a freshly
 * created key. The dispatcher slot is volatile, so writes to it are seen by other threads.
 */
package unnamed;

public abstract class DispatcherInitializer {
    public static volatile DispatcherRef dispatcher;

    static {
        FactoryRegistry registry = FactoryRegistry.INSTANCE;
        RegistryKey key = RegistryKeys.create();
        DispatcherFactory factory = new DispatcherFactory(3);
        registry.factories.register(key, new FactoryAdapter(factory, 1));
    }

}
