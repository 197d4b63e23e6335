/*
 * Pairs a response body's buffered source with a completion flag that starts false until something
 * sets it.
 */
package unnamed;

import okio.BufferedSource;

/** The connection side of a response body: the source it reads from and whether the body is done. */
public final class SourceOwner {
    public final BufferedSource source;
    /** Set once the body was read to its end or closed, so the connection can serve the next exchange. */
    public boolean bodyComplete;

    public SourceOwner(BufferedSource source) {
        this.source = source;
    }
}
