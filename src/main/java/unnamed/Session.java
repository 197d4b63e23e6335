/*
 * Holds the failure listener and the state of a pending sign-out; the base canFallBack always
 * returns false and fallBack does nothing, and a subclass may override both.
 */
package unnamed;

/** A session whose failures go to its listener; a plain session cannot fall back. */
public class Session {
    public final SessionFailureListener listener;

    public Session(SessionFailureListener listener) {
        this.listener = listener;
    }

    /** A sign-out under way: the listener waiting for it, its result, and the subscription it ends. */
    public Object logout;
    public Object pendingResult;
    public kotlinx.coroutines.Job sub;

    public boolean canFallBack() {
        return false;
    }

    public void fallBack() {
    }
}
