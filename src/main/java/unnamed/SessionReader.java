/*
 * Holds the session it reads for, fixed at construction, so reader tasks can reach that session.
 */
package unnamed;

/** The frame-reading side of an {@link Http2Session}; the settings task reaches the session through it. */
public final class SessionReader {
    public final Http2Session session;

    public SessionReader(Http2Session session) {
        this.session = session;
    }
}
