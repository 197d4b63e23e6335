/*
 * Handles replies for a profile-image editing fragment: JSON replies arrive in onResult and image
 * bytes in onMedia, and mode picks the branch. Every branch first requires the fragment's view to
 * be ready and requestId to still equal fragment.refreshCounter, so replies from a superseded
 * request are dropped. Mode 0 handles a submit reply, 2 offers a dialog, 3 checks a readback and
 * may chain a mode 5 image fetch, 4 looks up an earlier operation, and any other mode loads the
 * profile and may chain a mode 1 image fetch. All state is shared through fragment fields such as
 * draft, submitting, sourceChanged, versionInfo, draftLoaded, loadFailed and imageBytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.SocialMediaFragment;
import co.torvivia.tindroid.social.SocialApi;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class SocialMediaCallback implements SocialReplyCallback, MediaCallback {
    public final SocialMediaFragment fragment;
    /**
     * Holds the value fragment.refreshCounter had when this request started. Once the counter
     * moves on, this callback's replies are ignored.
     */
    public final int requestId;

    public SocialMediaCallback(SocialMediaFragment fragment, int requestId, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.requestId = requestId;
    }

    /**
     * Selects the branch in onResult and onMedia. Chained fetches build new callbacks with the
     * same requestId and mode 1 or 5, so they stay tied to the same refresh.
     */
    public final int mode;

    @Override
    public void onMedia(byte[] bytes, SocialApi.Failure failureObj) {
        // Mode 1 shows the fetched profile image. Every other mode, including 5 from the readback
        // in onResult, takes the default branch.
        switch (this.mode) {
            default:
                // Mode 5 finishes the readback begun in mode 3. A stale reply returns before
                // submitting is cleared, so only the current request ends the submit.
                if (!fragment.isViewReady() || requestId != fragment.refreshCounter) {
                    return;
                }

                fragment.submitting = false;
                if (failureObj != null) {
                    fragment.updateUi();
                    fragment.showFailure(failureObj);
                    return;
                }

                // The bitmap is decoded only to prove that the saved image at the receipt url
                // reads back. Nothing else uses it.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    fragment.updateUi();
                    fragment.setStatus("图片结果无法读取，请重试查询");
                    return;
                }

                // A readable image confirms the saved result, so the local draft is cleared.
                fragment.clearDraft();
                fragment.resumeFromCamera();
                return;

            case 1:
                if (fragment.isViewReady() && requestId == fragment.refreshCounter) {
                    // A restored draft takes precedence over the server image. The server image is
                    // shown centred at 0.5, 0.5 with zoom 1.0 only when no draft is loaded.
                    if (fragment.draft == null) {
                        if (failureObj != null) {
                            fragment.showFailure(failureObj);
                        } else {
                            fragment.imageCanvas.setImage(android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 0.5F, 0.5F, 1.0F);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onResult(JSONObject obj, SocialApi.Failure failureObj) {
        switch (this.mode) {
            case 0:
                // Submit reply. submitting is cleared only after both the view and the
                // refreshCounter checks pass.
                if (fragment.isViewReady()) {
                    if (requestId != fragment.refreshCounter) {
                        return;
                    }
                    fragment.submitting = false;

                    if (failureObj != null) {
                        // The draft goes back to editing without operation_id only when pendingStore
                        // is not owned by fragment.owner. A later submit then starts a new
                        // operation.
                        if (!fragment.pendingStore.hasPending(fragment.owner)) {
                            try {
                                fragment.draft.put("phase", "editing");
                                fragment.draft.remove("operation_id");
                                fragment.saveDraft();
                            } catch (Exception ignored) {
                            }
                        }
                        // A 409 reply marks the source as changed before the UI is refreshed and
                        // the failure is shown.
                        int statusCode = failureObj.status;
                        if (statusCode == 409) {
                            fragment.sourceChanged = true;
                        }
                        fragment.updateUi();
                        fragment.showFailure(failureObj);
                    } else {
                        try {
                            // If attachReceipt or refreshProfile throws, the save's outcome is
                            // unknown. The user is then asked to confirm the last submit instead
                            // of being shown a failure.
                            fragment.attachReceipt(obj);
                            fragment.refreshProfile();
                        } catch (Exception e) {
                            fragment.updateUi();
                            fragment.setStatus("保存结果暂时无法确认，请点按确认上次提交");
                        }
                    }
                    return;
                }
                return;

            case 2:
                // On success a dialog is built whose message depends on whether purpose equals
                // "avatar". Only the positive button hands the reply obj on, through
                // DialogClickHandler kind 7. The dialog is kept in fragment.draftDialog.
                if (fragment.isViewReady() && requestId == fragment.refreshCounter) {
                    if (failureObj != null) {
                        fragment.showFailure(failureObj);
                    } else {
                        DialogBuilder builder = new DialogBuilder(fragment.requireContext(),
                                R.style.Nihaoya_Dialog)
                                .setTitle("使用这张图片？");
                        String message = "资料已在其他地方更新。本次仅更换"
                                + (fragment.purpose.equals("avatar") ? "头像" : "封面")
                                + "，其他最新字段保留。";
                        builder.params.message = message;
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("保留图片草稿",
                                new DialogClickHandler(7, fragment, obj));
                        fragment.draftDialog = builder.show();
                    }
                }
                return;

            case 3:
                if (fragment.isViewReady() && requestId == fragment.refreshCounter) {
                    if (failureObj != null) {
                        fragment.submitting = false;
                        fragment.updateUi();
                        fragment.showFailure(failureObj);
                    } else {
                        // Readback check: the profile's current value for purpose is compared with
                        // the url in the draft's receipt. If they are equal, the save landed and
                        // the image at that url is fetched as mode 5. If they differ, another
                        // change won, and the draft goes back to editing with sourceChanged set.
                        org.json.JSONObject receipt = fragment.draft == null ? null
                                : fragment.draft.optJSONObject("receipt");
                        // With no draft or no receipt there is nothing to verify, so only the
                        // submit state is reset.
                        if (receipt == null) {
                            fragment.submitting = false;
                            fragment.updateUi();
                        } else if (!obj.optString(fragment.purpose)
                                .equals(receipt.optString("url"))) {
                            fragment.submitting = false;
                            fragment.versionInfo = obj;

                            // The draft is non-null here because the receipt was read from it.
                            // Failures while editing or saving the draft are swallowed, and
                            // sourceChanged and updateUi still run.
                            org.json.JSONObject draft = fragment.draft;
                            try {
                                draft.put("phase", "editing");
                                draft.remove("receipt");
                                draft.remove("operation_id");
                                fragment.saveDraft();
                            } catch (Exception ignored) {
                            }

                            fragment.sourceChanged = true;
                            fragment.updateUi();
                        } else {
                            // submitting stays true on this path; the mode 5 callback in onMedia
                            // clears it.
                            fragment.mediaApi
                                    .runInBackground(fragment.owner, receipt.optString("url"), new SocialMediaCallback(this.fragment, this.requestId, 5
                                    ));
                        }
                    }
                }
                return;

            case 4:
                if (fragment.isViewReady() && requestId == fragment.refreshCounter) {
                    fragment.submitting = false;
                    try {
                        if (failureObj == null) {
                            // A successful lookup carries the saved result under "result";
                            // getJSONObject throws if that key is missing, which lands in the
                            // catch below.
                            fragment.attachReceipt(obj.getJSONObject("result"));
                            fragment.refreshProfile();
                        } else {
                            // A 404 means the operation is not found. The draft then drops
                            // operation_id, returns to editing and is saved, and the profile is
                            // refreshed only if the fragment is idle.
                            if (failureObj.status == 404) {
                                org.json.JSONObject draft = fragment.draft;
                                draft.remove("operation_id");
                                draft.put("phase", "editing");
                                fragment.saveDraft();
                                fragment.refreshProfileIfIdle();
                            } else {
                                fragment.updateUi();
                                fragment.showFailure(failureObj);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in this branch ends with the status asking the user to
                        // retry the query rather than with a failure dialog.
                        fragment.updateUi();
                        fragment.setStatus("保存结果暂时无法确认，请重试查询");
                    }
                }
                return;

            default:
                // Profile load: versionInfo is always updated, and the on-disk draft restore is
                // attempted only on the first reply.
                if (fragment.isViewReady() && requestId == fragment.refreshCounter) {
                    if (failureObj != null) {
                        fragment.showFailure(failureObj);
                    } else {
                        fragment.versionInfo = obj;
                        // draftLoaded lets the stored draft be read at most once while it stays set.
                        // Later profile replies only refresh versionInfo and the flags below.
                        if (!fragment.draftLoaded) {
                            fragment.draftLoaded = true;

                            // A restore is attempted when either the base file or a file with the
                            // same path plus ".bak" exists.
                            if (fragment.draftFile().getBaseFile().exists() || new java.io.File(
                                    fragment.draftFile().getBaseFile() + ".bak").exists()) {
                                try {
                                    // Every check below throws into the catch, which only sets
                                    // loadFailed. fragment.draft is assigned only after all checks
                                    // and the decode succeed, so a rejected draft leaves no
                                    // partial state. The draft is limited to 16384 bytes and its
                                    // image to 1048576 bytes.
                                    if (fragment.draftFile().getBaseFile().length() > 16384L) {
                                        throw new IllegalArgumentException();
                                    }

                                    JSONObject draft = new JSONObject(
                                            new String(fragment.draftFile().readFully(), java.nio.charset.StandardCharsets.UTF_8));
                                    String file = draft.getString("file");
                                    // The name must be exactly 32 lowercase hex digits followed by
                                    // ".jpg". It can hold no path separator, so it names a file
                                    // directly inside draftDir.
                                    if (!file.matches("[0-9a-f]{32}\\.jpg")) {
                                        throw new IllegalArgumentException();
                                    } else if (draft.getInt("version") < 1) {
                                        throw new IllegalArgumentException();
                                    } else if (!draft.getString("phase").equals("editing")
                                            && !draft.getString("phase").equals("readback")) {
                                        throw new IllegalArgumentException();
                                    } else if (draft.optInt("rotation") < 0
                                            || draft.optInt("rotation") > 3) {
                                        throw new IllegalArgumentException();
                                    } else if (!Double.isFinite(draft.optDouble("x", 0.5))
                                            || !Double.isFinite(draft.optDouble("y", 0.5))
                                            || !Double.isFinite(draft.optDouble("zoom", 1.0))) {
                                        throw new IllegalArgumentException();
                                    }
                                    File bitmapFile = new File(fragment.draftDir, file);
                                    if (bitmapFile.length() > 1048576L) {
                                        throw new IllegalArgumentException();
                                    }

                                    Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getPath());
                                    // rotation counts quarter turns: each pass rotates a further
                                    // 90 degrees. For example, rotation 3 applies three 90-degree
                                    // turns for 270 degrees in total.
                                    for (int i = 0; i < draft.optInt("rotation"); i++) {
                                        Matrix matrix = new Matrix();
                                        matrix.setRotate(90);
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                                bitmap.getWidth(), bitmap.getHeight(), matrix,
                                                true);
                                    }
                                    // Reached only when every check and the decode succeeded.
                                    fragment.draft = draft;
                                    fragment.imageCanvas.setImage(bitmap,
                                            (float) draft.optDouble("x", 0.5),
                                            (float) draft.optDouble("y", 0.5),
                                            (float) draft.optDouble("zoom", 1.0));
                                } catch (Exception e) {
                                    fragment.loadFailed = true;
                                }
                            }
                        }

                        // Recomputed on every profile reply. It is true only for an editing draft
                        // whose version differs from the server's. For example, draft version 3
                        // against server version 4 gives true, while a readback draft always gives
                        // false.
                        fragment.sourceChanged = fragment.draft != null
                                && fragment.draft.optString("phase").equals("editing")
                                && fragment.draft.optInt("version") != obj.optInt("version");
                        // Pending imageBytes are cleared before saveCroppedImage so they are
                        // handled only once. This path returns before updateUi.
                        byte[] bytes = fragment.imageBytes;
                        if (bytes != null) {
                            fragment.imageBytes = null;
                            fragment.saveCroppedImage(bytes);
                            return;
                        }

                        fragment.updateUi();
                        if (fragment.draft == null) {
                            // With no draft and no failed load, the server image for purpose is
                            // fetched as mode 1. org.json isNull skips the fetch when the field is
                            // absent or JSON null.
                            if (!fragment.loadFailed && !obj.isNull(fragment.purpose)) {
                                fragment.mediaApi
                                        .runInBackground(fragment.owner, obj.optString(fragment.purpose), new SocialMediaCallback(this.fragment, this.requestId, 1
                                        ));
                            }
                        }
                    }
                }
                return;
        }
    }
}
