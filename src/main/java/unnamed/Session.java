package unnamed;

/** A session whose failures go to its listener; a plain session cannot fall back. */
public class Session {
    public final SessionListener listener;

    public Session(SessionListener listener) {
        this.listener = listener;
    }

    public boolean canFallBack() {
        return false;
    }

    public void fallBack() {
    }
}
