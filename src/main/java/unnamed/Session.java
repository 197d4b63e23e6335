package unnamed;

/** A session whose failures go to its listener; a plain session cannot fall back. */
public class Session {
    public final SessionFailureListener listener;

    public Session(SessionFailureListener listener) {
        this.listener = listener;
    }

    public boolean canFallBack() {
        return false;
    }

    public void fallBack() {
    }
}
