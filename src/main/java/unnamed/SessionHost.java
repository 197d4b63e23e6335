/*
 * Reports how many sessions a source holds through its single count method.
 */
package unnamed;

/**
 * Holds a source's sessions.
 */
public interface SessionHost {
    int count();
}
