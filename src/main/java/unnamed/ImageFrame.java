/*
 * Wraps an android.media.Image as a FrameSource. Width, height, format and timestamp are copied at
 * construction, so toString reads only fields and never touches the image after close. unwrap
 * returns the image itself for the Image key, converts through ImageInterop above API 27, and
 * returns null below that.
 */
package unnamed;

import android.media.Image;
import android.os.Build;

public final class ImageFrame implements FrameSource {
    public final Image image;
    public final int width;
    public final int height;
    public final int format;
    public final long timestamp;

    public ImageFrame(Image image) {
        this.image = image;
        width = image.getWidth();
        height = image.getHeight();
        format = image.getFormat();
        timestamp = image.getTimestamp();
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public Object unwrap(TypeKey theClass) {
        if (theClass.equals(TypeKeys.of(Image.class))) {
            return image;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            return ImageInterop.convert(image, theClass);
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Example output: Image-<format name>-w640h480-t123456.
        StringBuilder sb = new StringBuilder("Image-");
        sb.append(ImageFormats.nameOf(format));
        sb.append("-w");
        sb.append(width);
        sb.append("h");
        sb.append(height);
        sb.append("-t");
        sb.append(timestamp);
        return sb.toString();
    }
}
