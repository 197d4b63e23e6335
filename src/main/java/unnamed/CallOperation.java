/*
 * Keeps a kind, a target and a request. run fails the task with an IOException whose message is
 * SERVICE_NOT_AVAILABLE, without reading any of the three.
 */
package unnamed;

import java.io.IOException;

/**
 * The operation of a Play services API call, on the client and request it was made with; kind
 * says which (13: get a messaging token).
 */
public final class CallOperation {
    public final int kind;
    public final Object target;
    public final Object request;

    public CallOperation(int kind, Object target, Object request) {
        this.kind = kind;
        this.target = target;
        this.request = request;
    }

    /** Does the operation and ends the task with its outcome. */
    public void run(CompletedTask task) {
        // Kind 13, the only one made: Firebase messaging's back end can't be had here, so the token
        // call fails as it does when the service is out of reach.
        task.fail(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
