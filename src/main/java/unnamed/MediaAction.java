/*
 * Runs one editor step chosen by kind against the fragment's crop view, draft and upload queue,
 * and as a launcher callback turns picker, camera and permission results into calls on the same
 * fragment. run() uses the fragment's state (draft JSON, submitting flag, counters) directly, and
 * each network step passes the current refreshCounter into its callback. Any exception thrown in
 * run() ends in one status message, leaving the rest of that step undone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import co.torvivia.tindroid.SocialMediaFragment;

import java.io.File;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Buttons of the avatar and cover editor: 0 drop a draft that can't be read, 1 confirm the last
 * submit, 2 read the changed profile, 3 pick a photo, 4 take one (the camera permission first),
 * 5 zoom in, 6 zoom out, 7 turn clockwise, 8 reset the crop, 9 upload the crop, 10 keep a moved
 * crop in the draft. As the launchers' callback the same codes mean 0 a picked photo, 1 a taken
 * one, 2 the camera permission.
 */
public final class MediaAction implements Runnable, ResultCallback {
    public final int kind;
    public final SocialMediaFragment fragment;

    public MediaAction(SocialMediaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SocialMediaFragment f = fragment;
        AvatarCropView canvas = f.imageCanvas;
        try {
            switch (kind) {
                case 0:
                    f.pickCounter++;
                    f.clearDraft();
                    f.updateUi();
                    f.refreshProfileIfIdle();
                    break;
                case 1:
                    // With nothing pending for this owner there is nothing to confirm, so the
                    // saved draft is loaded back instead.
                    if (!f.pendingStore.hasPending(f.owner)) {
                        f.restoreDraft();
                        break;
                    }
                    // submitting is set before updateUi so the redraw already shows the submit in
                    // progress.
                    f.submitting = true;
                    f.updateUi();
                    f.pendingStore.execute(f.owner, new SocialSaveCallback(f, f.refreshCounter, true));
                    break;
                case 2:
                    f.mediaApi.sendRequest("GET", "me/profile", null, null, f.owner,
                            new SocialMediaCallback(f, f.refreshCounter, 2));
                    break;
                case 3:
                    f.galleryLauncher.launch("image/*");
                    break;
                case 4:
                    // The camera permission's answer launches the camera (onResult, code 2).
                    f.cropLauncher.launch("android.permission.CAMERA");
                    break;
                case 5:
                    // 1.25 and 0.8 are reciprocals, so one zoom in followed by one zoom out gives
                    // back the same scale (1.25 × 0.8 = 1).
                    canvas.zoomBy(1.25f, true);
                    break;
                case 6:
                    canvas.zoomBy(0.8f, true);
                    break;
                case 7: {
                    // The turn needs both the bitmap and the draft; without either it is skipped
                    // rather than half applied.
                    if (canvas.bitmap == null || f.draft == null) break;
                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    Bitmap turned = Bitmap.createBitmap(canvas.bitmap, 0, 0, canvas.bitmap.getWidth(), canvas.bitmap.getHeight(), matrix, true);
                    // rotation counts quarter turns modulo 4: after 3 turns the next press stores
                    // (3 + 1) % 4 = 0.
                    f.draft.put("rotation", (f.draft.optInt("rotation") + 1) % 4);
                    // The turned image restarts at position 0.5, 0.5 and scale 1, so earlier
                    // offsets and zoom are dropped.
                    canvas.setImage(turned, 0.5f, 0.5f, 1f);
                    canvas.notifyZoomChanged();
                    break;
                }
                case 8:
                    // The same reset as after a turn, but on the current bitmap, so the stored
                    // rotation is kept.
                    canvas.setImage(canvas.bitmap, 0.5f, 0.5f, 1f);
                    canvas.notifyZoomChanged();
                    break;
                case 9: {
                    byte[] jpeg = canvas.cropBitmap();
                    // No crop or no draft means nothing to send, and submitting is left unchanged.
                    if (jpeg == null || f.draft == null) break;
                    // The draft keeps its operation id, so a retry of this upload is the same write.
                    String operationId = f.draft.optString("operation_id");
                    if (operationId.isEmpty()) {
                        operationId = SocialClient.randomId();
                        f.draft.put("operation_id", operationId);
                        // The new id is saved with the draft before the upload is queued, so it
                        // outlives this call.
                        f.saveDraft();
                    }
                    f.submitting = true;
                    f.updateUi();
                    // version is 0 when the draft has none; the JPEG goes inline as a Base64
                    // string.
                    JSONObject fields = SocialMediaFragment.jsonOf("operation_id", operationId,
                            "version", f.draft.optInt("version"), "image", Base64.getEncoder().encodeToString(jpeg));
                    f.pendingStore.enqueue(f.owner, "POST", "me/media/" + f.purpose, fields,
                            new SocialMediaCallback(f, f.refreshCounter, 0));
                    break;
                }
                default:
                    // Kind 10 and any other value land here, storing the crop view's offsets and
                    // scale in the draft.
                    if (f.draft == null) break;
                    f.draft.put("x", canvas.offsetX).put("y", canvas.offsetY).put("zoom", canvas.scale);
                    f.saveDraft();
                    break;
            }
        } catch (Exception e) {
            f.setStatus("草稿暂时无法保存，请重试");
        }
    }

    @Override
    public final void onResult(Object result) {
        SocialMediaFragment f = fragment;
        switch (kind) {
            case 0:
                // A null result means nothing was picked and is ignored.
                if (result != null) f.loadPickedImage(false, (Uri) result);
                break;
            case 1:
                if (Boolean.TRUE.equals(result)) {
                    f.loadPickedImage(true, null);
                } else {
                    // When no photo was taken, the camera's target file is deleted and its name
                    // forgotten, so no empty file is left.
                    File file = f.cameraFile();
                    if (file != null) file.delete();
                    f.cameraFileName = null;
                }
                break;
            default:
                // A granted permission opens the camera; a refusal shows a status pointing to the
                // gallery.
                if (Boolean.TRUE.equals(result)) f.launchCamera();
                else f.setStatus("这台设备没有可用相机，请从相册选择");
                break;
        }
    }
}
