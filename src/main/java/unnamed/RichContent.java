/*
 * Scales a bitmap down in proportion when it is too large, then writes it as JPEG at quality 90.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes images for upload.
 */
public final class RichContent {
    private RichContent() {
    }

    /** The bitmap as JPEG, scaled down first so that its longer side is at most maxSize. */
    public static byte[] imageBytes(Bitmap bitmap, int maxSize) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longer > maxSize) {
            // A 4000×3000 bitmap with maxSize 1000 gives factor 0.25 and a 1000×750 result.
            // Math.max(1, …) keeps a 5000×2 strip from rounding its height to 0.
            float factor = (float) maxSize / longer;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Only the scaled copy is recycled, so the caller's bitmap stays usable.
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return out.toByteArray();
    }
}
