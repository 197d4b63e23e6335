/*
 * A single-method callback; flushMetrics returns an untyped Object for the caller to cast.
 */
package unnamed;

/** Work on the metrics store run as one transaction; returns its result. */
public interface Finalizer {
    Object flushMetrics();
}
