/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package unnamed;

/** Told how a session ended when it fails. */
public interface SessionFailureListener {
    void report(Failure failure);
}
