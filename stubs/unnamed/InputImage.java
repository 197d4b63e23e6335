package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * Stand-in for ML Kit's InputImage: a picture to scan, kept as the luminance zxing decodes from.
 */
public final class InputImage {
    public final LuminanceSource luminance;

    /** A picture from a Bitmap (the album). */
    public InputImage(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminance = new RGBLuminanceSource(width, height, pixels);
    }

    private InputImage(LuminanceSource luminance) {
        this.luminance = luminance;
    }

    /**
     * A camera frame: its first plane is the luminance in YUV and Y8 frames alike. The rotation
     * doesn't matter to a QR decoder.
     */
    public static InputImage of(Image image, int rotationDegrees) {
        // Any format is read as luminance from plane 0 here, Y8 included, while ML Kit's
        // fromMediaImage accepts only YUV_420_888 and JPEG images.
        Image.Plane plane = image.getPlanes()[0];
        byte[] rows = new byte[plane.getBuffer().remaining()];
        plane.getBuffer().get(rows);
        int width = image.getWidth(), height = image.getHeight(), stride = plane.getRowStride();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) luma[y * width + x] = rows[y * stride + x * plane.getPixelStride()];
        }
        return new InputImage(new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false));
    }

    /** ML Kit logs each image it is given here; the stand-in keeps no log. */
    public static void d(int format, int source, long timeMillis, int height, int width, int byteCount,
            int rotationDegrees) {
    }
}
