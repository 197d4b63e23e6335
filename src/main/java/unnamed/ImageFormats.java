package unnamed;

import android.graphics.ImageFormat;

/** Names of the image formats camera frames come in. */
public final class ImageFormats {
    public static String nameOf(int format) {
        switch (format) {
            case ImageFormat.JPEG:
                return "JPEG";
            case ImageFormat.YUV_420_888:
                return "YUV_420_888";
            case ImageFormat.PRIVATE:
                return "PRIVATE";
            case ImageFormat.RAW_SENSOR:
                return "RAW_SENSOR";
            default:
                return "UNKNOWN(" + format + ")";
        }
    }
}
