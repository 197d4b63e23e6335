/*
 * Wraps another Lock and forwards acquireLatestImage until close; both methods share the object's
 * monitor, so once close returns no later acquire reaches the source.
 */
package unnamed;

/**
 * An image source that hands on its source's images until it is closed, and none after, so a
 * late listener never gets an image of a released reader.
 */
public final class PrimaryLock implements Lock {
    public final Lock source;
    public boolean closed;

    public PrimaryLock(Lock source) {
        this.source = source;
    }

    @Override
    public synchronized ImageHandle acquireLatestImage() {
        return closed ? null : source.acquireLatestImage();
    }

    public synchronized void close() {
        closed = true;
    }
}
