/*
 * Performs one blocking file operation chosen by kind and reports the outcome by posting a
 * callback to the fragment's main handler, never touching views itself. Each result carries the
 * requestId captured at construction, so the receiving callback can tell whether the page has
 * moved on. The two short constructors fill in either the uri or the bytes and leave the other
 * null: kind 1 needs both, kind 2 only the uri, and the default kind only the bytes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import co.torvivia.tindroid.SocialCodeFragment;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * File work of the code page, run on its executor, its outcome posted to the main thread with the
 * request id it started under: 1 writes my card's PNG to the document the user chose, 2 reads a
 * picked picture to scan it, 3 saves the PNG to the pictures album.
 */
public final class CardShareTask implements Runnable {
    public final int kind;
    public final SocialCodeFragment fragment;
    public final Context context;
    public final Uri uri;
    public final byte[] bytes;
    public final int requestId;

    public CardShareTask(SocialCodeFragment fragment, Context context, Uri uri, byte[] bytes, int requestId, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
        this.uri = uri;
        this.bytes = bytes;
        this.requestId = requestId;
    }

    public CardShareTask(SocialCodeFragment fragment, Context context, Uri uri, int requestId, int kind) {
        this(fragment, context, uri, null, requestId, kind);
    }

    public CardShareTask(SocialCodeFragment fragment, Context context, byte[] bytes, int requestId, int kind) {
        this(fragment, context, null, bytes, requestId, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                boolean saved;
                // Mode "w" opens the chosen document for writing; any exception here, including
                // one from writing to a null stream, counts as not saved.
                try (OutputStream out = context.getContentResolver().openOutputStream(uri, "w")) {
                    out.write(bytes);
                    saved = true;
                } catch (Exception e) {
                    saved = false;
                }
                // Kind 1 reports code 1 when written and 2 when not; the other branches use 0, 3
                // and 4, so each code maps to exactly one outcome.
                fragment.mainHandler.post(new QrSaveCallback(fragment, requestId, saved ? 1 : 2));
                break;
            }
            case 2: {
                Bitmap bitmap = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // An unreadable file is reported below like one that is no picture.
                }
                // A decoded bitmap goes on to DispatchRunnable2 kind 9 with the same requestId;
                // otherwise code 0 reports that nothing could be read.
                fragment.mainHandler.post(bitmap == null ? new QrSaveCallback(fragment, requestId, 0)
                        : new DispatchRunnable2(requestId, 9, fragment, bitmap));
                break;
            }
            default: {
                ContentValues values = new ContentValues();
                // The display name, PNG type and Pictures relative path describe the new media
                // entry that the insert below creates.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "你好呀名片.png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                boolean saved;
                try {
                    // Any exception from the insert, the open or the write is caught below and
                    // reported as code 4; code 3 is posted only after the stream has closed.
                    Uri item = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream out = context.getContentResolver().openOutputStream(item)) {
                        out.write(bytes);
                    }
                    saved = true;
                } catch (Exception e) {
                    saved = false;
                }
                fragment.mainHandler.post(new QrSaveCallback(fragment, requestId, saved ? 3 : 4));
                break;
            }
        }
    }
}
