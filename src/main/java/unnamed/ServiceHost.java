/*
 * Holds one service's runtime as an untyped object, fixed at construction.
 */
package unnamed;

/**
 * A service that hosts a runtime; the runtime holds the service's log.
 */
public final class ServiceHost {
    public final Object runtime;

    public ServiceHost(Object runtime) {
        this.runtime = runtime;
    }
}
