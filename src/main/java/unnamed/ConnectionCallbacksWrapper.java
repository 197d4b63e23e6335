/*
 * Wraps a client's connection callbacks so that they can be passed to the GMS client base.
 */
package unnamed;

/** Hands a client's connection callbacks to the GMS client base. */
public final class ConnectionCallbacksWrapper {
    public final ConnectionCallbacks callbacks;

    public ConnectionCallbacksWrapper(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
