/*
 * Keeps the client's listener, fixed at construction, for the client base to call.
 */
package unnamed;

/** Hands a client's connection-failed listener to the GMS client base. */
public final class FailedListenerWrapper {
    public final ConnectionFailedListener listener;

    public FailedListenerWrapper(ConnectionFailedListener listener) {
        this.listener = listener;
    }
}
