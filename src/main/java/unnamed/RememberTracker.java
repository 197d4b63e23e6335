/*
 * forget receives each departing remembered value as a plain Object.
 */
package unnamed;

/**
 * Collects the remembered values that leave the composition; handed in by the Compose runtime.
 */
public interface RememberTracker {
    void forget(Object value);
}
