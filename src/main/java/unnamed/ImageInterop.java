package unnamed;

import android.hardware.HardwareBuffer;
import android.media.Image;

/** Hands an Image out as another type; from API 28 on an Image can give its HardwareBuffer. */
public final class ImageInterop {
    public static Object convert(Image image, TypeKey type) {
        return type.type == HardwareBuffer.class ? image.getHardwareBuffer() : null;
    }
}
