/*
 * Holds the session's store and two flags: active, which is true from creation, and retry.
 */
package unnamed;

/**
 * A sign-in in progress with the entries it stored under their keys; an entry that the server
 * refused is discarded and the session starts over.
 */
public final class LoginSession {
    public final LoginStore store;
    public boolean active = true;
    public boolean retry;

    public LoginSession(LoginStore store) {
        this.store = store;
    }

    public boolean isActive() {
        return active;
    }

    /** Ends the session; retry says whether the sign-in is to be tried again. */
    public void reset(boolean retry) {
        // Only ever turns active off; nothing in this class turns it back on, so isActive stays
        // false after a reset.
        this.active = false;
        this.retry = retry;
    }
}
