/*
 * Delegates every acquireLatestImage call to the wrapped source with no state or checks of its
 * own, so it returns whatever that source returns, null included.
 */
package unnamed;

/**
 * An image source that stands in for another one: it hands on that source's images.
 */
public final class FallbackLock implements Lock {
    public final Lock source;

    public FallbackLock(Lock source) {
        this.source = source;
    }

    @Override
    public ImageHandle acquireLatestImage() {
        return source.acquireLatestImage();
    }
}
