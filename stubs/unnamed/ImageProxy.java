package unnamed;

import android.media.Image;

/** Stand-in for CameraX's ImageProxy: one analysis frame of the stand-in camera, upright. */
public final class ImageProxy implements AutoCloseable {
    private final Image image;
    private volatile boolean closed;

    public ImageProxy(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public int rotationDegrees() {
        return 0;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
