package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import co.torvivia.tindroid.SocialMediaFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a picked or taken photo on the editor's executor and makes it a JPEG the draft accepts (at
 * most 2048 px a side and 1 MiB). On the main thread, unless a newer pick superseded it, the bytes
 * wait in imageBytes until the profile is read again, which saves them as the new draft.
 */
public final class ImageLoadTask implements Runnable {
    public final SocialMediaFragment fragment;
    public final Uri uri;
    public final File file;
    public final int token;
    public final boolean deleteOriginal;

    public ImageLoadTask(SocialMediaFragment fragment, Uri uri, File file, int token, boolean deleteOriginal) {
        this.fragment = fragment;
        this.uri = uri;
        this.file = file;
        this.token = token;
        this.deleteOriginal = deleteOriginal;
    }

    @Override
    public final void run() {
        byte[] jpeg = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            for (int quality = 90; bitmap != null && quality >= 50 && (jpeg == null || jpeg.length > 1048576); quality -= 10) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                jpeg = out.toByteArray();
            }
            if (jpeg != null && jpeg.length > 1048576) jpeg = null;
        } catch (Exception ignored) {
            // Reported below like a file that holds no picture.
        }
        if (deleteOriginal && file != null) file.delete();
        byte[] result = jpeg;
        fragment.mainHandler.post(() -> deliver(result));
    }

    public final InputStream open() throws Exception {
        return file != null ? new FileInputStream(file) : fragment.context.getContentResolver().openInputStream(uri);
    }

    public final void deliver(byte[] jpeg) {
        SocialMediaFragment f = fragment;
        if (token != f.pickCounter || !f.isViewReady()) return;
        f.loadingImage = false;
        if (deleteOriginal) f.cameraFileName = null;
        if (jpeg == null) {
            f.updateUi();
            f.setStatus("照片无法读取，请换一张");
            return;
        }
        f.imageBytes = jpeg;
        f.refreshProfileIfIdle();
    }
}
