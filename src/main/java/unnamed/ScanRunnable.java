/*
 * Serves both as the click handler of the invite-code scanner's buttons and as the result callback
 * of its launchers, switched on kind. A picked picture is decoded on the fragment's
 * analysisExecutor and scaled down by decode. The outcome is then posted back to the main thread,
 * tagged with the scan generation that was current at the pick. Bumping scanGeneration is what
 * invalidates camera frames still in flight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import co.torvivia.tindroid.RegistrationScanFragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Buttons of the invite-code scanner: 0 scan again, 1 start the camera, 2 pick a picture from the
 * album, 3 switch the torch. As the launchers' callback the same codes mean 0 the camera
 * permission's answer and 2 the picked picture.
 */
public final class ScanRunnable implements Runnable, ResultCallback {
    /** Album pictures are scaled down on decoding until their longer side is at most this. */
    public static final int MAX_PICTURE_SIDE = 2048;

    public final int kind;
    public final RegistrationScanFragment fragment;

    public ScanRunnable(RegistrationScanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RegistrationScanFragment f = fragment;
        switch (kind) {
            case 0:
                // Back from the results to the viewfinder; startCamera asks for the permission if
                // it is missing, as this is a tap.
                f.candidates = null;
                f.selectedCode = null;
                // Runs after candidates and selectedCode are cleared, so the redraw no longer sees
                // the old results or the old choice.
                f.renderResults();
                f.startCamera();
                break;
            case 1:
                f.startCamera();
                break;
            case 2:
                // The MIME type narrows the picker to images; its answer comes back through
                // onResult.
                f.albumPicker.launch("image/*");
                break;
            default:
                // Kind 3 and any unknown kind land here. Without a bound camera or a flash unit
                // the tap does nothing, and torchOn stays as it was.
                if (f.camera == null || !f.camera.getCameraInfo().hasFlashUnit()) return;
                f.torchOn = !f.torchOn;
                // The flag is flipped before it is sent, so renderResults shows the new state.
                f.camera.getCameraControl().enableTorch(f.torchOn);
                f.renderResults();
                break;
        }
    }

    @Override
    public final void onResult(Object result) {
        RegistrationScanFragment f = fragment;
        if (kind == 0) {
            // Kept until the screen is resumed with a view; checkCameraPermission consumes it.
            f.pendingPermissionResult = (Boolean) result;
            f.checkCameraPermission();
            return;
        }
        Uri uri = (Uri) result;
        // A null Uri is a cancelled pick. A screen that cannot show UI ignores the picture too.
        if (uri == null || !f.canShowUi()) return;
        // The picture replaces the camera: frames still in flight belong to the old generation.
        f.scanGeneration++;
        f.stopCamera();
        // recognizing marks an album scan in progress, so ScanTaskListener reports an empty
        // detection instead of ignoring it.
        f.recognizing = true;
        f.renderResults();
        // The generation is captured after the increment, so this picture's outcome carries the
        // new generation.
        int generation = f.scanGeneration;
        // Read on the main thread while the fragment is attached; only the application context
        // goes to the worker.
        Context context = f.requireContext().getApplicationContext();
        f.analysisExecutor.execute(() -> {
            Bitmap picture = decode(context, uri);
            // Whether decoding succeeded or not, exactly one task is posted back, and either one
            // carries the generation captured above.
            f.mainHandler.post(picture != null ? new DispatchRunnable2(generation, 7, f, picture)
                    : new TaskRunner(generation, 6, f));
        });
    }

    /** Reads the picture at uri, halved as often as needed to fit MAX_PICTURE_SIDE; null if unreadable. */
    public static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, with no pixels allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // For a 6000×4000 picture, side is 6000 and inSampleSize goes 1, 2, 4 (6000/4 = 1500 ≤
            // 2048), decoding about 1500×1000. If the bounds pass fails, the decoder leaves
            // outWidth at -1, the loop never runs and the second pass gives null.
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_PICTURE_SIDE) options.inSampleSize *= 2;
            // The stream is opened again because the first pass consumed it.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            // Missing files, denied access and decoder failures all become null, which sends the
            // caller to the TaskRunner path.
            return null;
        }
    }
}
