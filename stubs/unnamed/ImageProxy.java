package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.util.Size;

/** Stand-in for CameraX's ImageProxy: one analysis frame of the stand-in camera, upright. */
public final class ImageProxy implements AutoCloseable {
    private final Image image;
    /** The proxy this one hands on with other image info; it is closed with this one. */
    private final ImageProxy source;
    private final TimestampedPlaneBuffer imageInfo;
    public final int width;
    public final int height;
    /** Guards the crop rectangle, as CameraX's proxies do. */
    public final Object lock = new Object();
    /** The part of the frame the consumer is to use; null for the whole frame. */
    public Rect cropRect;
    private volatile boolean closed;

    public ImageProxy(Image image) {
        this.image = image;
        this.source = null;
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.imageInfo = new TimestampedPlaneBuffer(new PlaneBuffer(), image.getTimestamp(), 0, new Matrix(), null);
    }

    /** source's frame with its own image info, at resolution or, when that is null, at source's size. */
    public ImageProxy(ImageProxy source, Size resolution, TimestampedPlaneBuffer imageInfo) {
        this.image = source.image;
        this.source = source;
        this.width = resolution != null ? resolution.getWidth() : source.width;
        this.height = resolution != null ? resolution.getHeight() : source.height;
        this.imageInfo = imageInfo;
    }

    public Image getImage() {
        return image;
    }

    public TimestampedPlaneBuffer getImageInfo() {
        return imageInfo;
    }

    public int rotationDegrees() {
        // Always 0 here, while CameraX gives the rotation that turns the frame upright.
        return 0;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Closes once, so a wrapped frame is handed back to the camera only once.
        if (closed) return;
        closed = true;
        // The Image itself is never closed here, where CameraX releases the underlying Image when
        // the proxy closes.
        if (source != null) source.close();
    }
}
