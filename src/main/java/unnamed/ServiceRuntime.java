/*
 * Wraps a service's log; ensureReady throws IllegalStateException when the log it is given is
 * null.
 */
package unnamed;

/**
 * The runtime of a hosted service: its log.
 */
public final class ServiceRuntime {
    public final ServiceLog log;

    public ServiceRuntime(ServiceLog log) {
        this.log = log;
    }

    /** A component must exist before it is used. */
    public static void ensureReady(ServiceLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
