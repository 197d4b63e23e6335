package unnamed;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for the android.media.Image a camera fills: one Y8 (luminance only) plane made from
 * the stand-in camera's picture.
 */
public final class CameraFrameImage extends Image {
    private final byte[] luma;
    private final int width;
    private final int height;
    private final long timestamp = System.nanoTime();

    public CameraFrameImage(byte[] luma, int width, int height) {
        this.luma = luma;
        this.width = width;
        this.height = height;
    }

    /** A new frame of the same picture, as the next shot gives. */
    public CameraFrameImage copy() {
        return new CameraFrameImage(luma, width, height);
    }

    @Override
    public int getFormat() {
        return ImageFormat.Y8;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return new Plane[] {new Plane() {
            @Override
            public int getRowStride() {
                return width;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(luma).asReadOnlyBuffer();
            }
        }};
    }

    /**
     * Does nothing, so the plane stays readable after close, while an Android Image throws
     * IllegalStateException on any call once it is closed.
     */
    @Override
    public void close() {
    }
}
