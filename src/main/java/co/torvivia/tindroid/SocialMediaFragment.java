/*
 * Lets the user pick a profile avatar (square) or cover (16:9) image, crop it and submit it.
 * Images come from the gallery or camera result launchers and are decoded one at a time by
 * ImageLoadTask on a single-thread executor. Each image is saved with a JSON draft, written
 * through AtomicFile, into a no-backup folder named by the SHA-256 hex of the owner id. The
 * draft's "phase" moves from "editing" to "readback". updateUi rebuilds the action buttons from
 * that phase, the busy flags and any pending operation in PendingOperationStore. Requests and
 * image loads carry a snapshot of refreshCounter or pickCounter; incrementing a counter, as
 * onDestroyView does, makes older snapshots differ from the current value. isViewReady gates view
 * work on the view existing and the owner still being the current account.
 */
package co.torvivia.tindroid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.social.SocialApi;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.DialogBuilder;
import unnamed.AppAlertDialog;
import unnamed.AppConfig;
import unnamed.AvatarCropView;
import unnamed.DialogClickHandler;
import unnamed.Diagnostics;
import unnamed.ErrorReporter;
import unnamed.HostActivity;
import unnamed.ImageLoadTask;
import unnamed.MediaAction;
import unnamed.NavClickListener;
import unnamed.PendingOperationStore;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SocialClient;
import unnamed.SocialMediaCallback;
import unnamed.BaseFragment;

public final class SocialMediaFragment extends BaseFragment {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker runs image loads in submission order; onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the buttons currently in actionsLayout, so updateUi can set their enabled state
     * together after rebuilding them.
     */
    public final ArrayList<MaterialButton> actionButtons = new ArrayList<>();
    /**
     * Either "avatar" or "cover". It selects the aspect ratio, titles, draft subfolder and the
     * expected receipt fields.
     */
    public String purpose;
    /**
     * Fixed when the fragment is first created and restored from saved state afterwards, so the
     * screen stays bound to that account.
     */
    public String owner;
    /**
     * A random name ending in ".jpg". It is kept in saved state so the camera output file can
     * still be found after recreation.
     */
    public String cameraFileName;
    public SocialClient mediaApi;
    public Context context;
    public PendingOperationStore pendingStore;
    public File draftDir;
    public LinearLayout rootLayout;
    public LinearLayout actionsLayout;
    public TextView statusView;
    public AvatarCropView imageCanvas;
    public AppAlertDialog draftDialog;
    /**
     * updateUi and saveCroppedImage do nothing until this is set; its "version" is copied into
     * each new draft.
     */
    public JSONObject versionInfo;
    /**
     * Holds version, file, rotation, x, y, zoom and phase, and later also a receipt or an
     * operation_id.
     */
    public JSONObject draft;
    public int pickCounter;
    public int refreshCounter;
    public boolean draftLoaded;
    public boolean loadingImage;
    /**
     * Shows a notice button in updateUi; saving a newly picked image clears it.
     */
    public boolean sourceChanged;
    public boolean loadFailed;
    public boolean submitting;
    public final ResultLauncher galleryLauncher;
    public final ResultLauncher cameraLauncher;
    public final ResultLauncher cropLauncher;
    public byte[] imageBytes;
    /**
     * Set when resumeFromCamera cannot pop the back stack yet; onResume clears it and retries.
     */
    public boolean resumeSubmission;

    /**
     * MediaAction result codes 0, 1 and 2 pair with the gallery, camera and crop launchers.
     */
    public SocialMediaFragment() {
        // The launchers are created in the constructor, before any lifecycle callback; each
        // ResultContract gets its own code.
        ResultContract galleryContract = new ResultContract(3);
        galleryLauncher = registerForActivityResult(new MediaAction(this, 0), galleryContract);
        ResultContract cameraContract = new ResultContract(7);
        cameraLauncher = registerForActivityResult(new MediaAction(this, 1), cameraContract);
        ResultContract cropContract = new ResultContract(5);
        cropLauncher = registerForActivityResult(new MediaAction(this, 2), cropContract);
    }

    // Builds a JSON object from alternating key and value arguments.
    public static JSONObject jsonOf(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            // An odd number of arguments, for example ("a", 1, "b"), indexes past the end; a
            // non-String key fails the cast. Both cases land in the catch and return null.
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
            return object;
        } catch (Exception e) {
            Diagnostics.reportUnexpected();
            return null;
        }
    }

    public static SocialMediaFragment newInstance(String purpose) {
        SocialMediaFragment fragment = new SocialMediaFragment();
        Bundle args = new Bundle();
        args.putString("purpose", purpose);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to "avatar"; any other value except "cover" is reported and ends setup.
        purpose = requireArguments().getString("purpose", "avatar");
        if (!"avatar".equals(purpose) && !"cover".equals(purpose)) {
            Diagnostics.reportUnexpected();
            return;
        }
        // On first creation the owner is the current account; after recreation it is the saved
        // one, even if the account has changed since.
        owner = savedInstanceState == null ? AppConfig.getTorvivia().A :
                savedInstanceState.getString("owner");
        cameraFileName = savedInstanceState == null ? null : savedInstanceState.getString("camera");
        context = requireContext().getApplicationContext();
        mediaApi = SocialClient.getInstance(context);
        pendingStore = new PendingOperationStore(context);
        try {
            // SHA-256 gives 32 bytes, so 64 hex characters. Masking with 0xFF stops negative bytes
            // from sign-extending, so byte -1 prints "ff" and not "ffffffff".
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(owner.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte value : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", value & 0xFF));
            }
            // The path media-drafts/<hash>/<purpose> keeps avatar and cover drafts apart for each
            // account without putting the raw owner id in the file name.
            draftDir = new File(context.getNoBackupFilesDir(), "media-drafts/" + hex + "/" + purpose);
        } catch (Exception ignored) {
            ErrorReporter.report("无法读取图片草稿");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(requireContext().getColor(R.color.nihaoya_bg));
        rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(24));
        scroll.addView(rootLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The crop ratio is 1.0 for an avatar and 16/9 (about 1.7777778) for a cover.
        imageCanvas = new AvatarCropView(requireContext(),
                purpose.equals("avatar") ? 1.0f : 1.7777778f);
        imageCanvas.setTag("social.media.canvas");
        // The preview uses 42% of the screen height, clamped to 180–360 dp. Example: a 2000 px
        // screen at density 2.5 gives 840 px, which lies within 450–900 px, so it stays 840.
        int previewHeight = Math.min(dpToPx(360), Math.max(dpToPx(180),
                Math.round(getResources().getDisplayMetrics().heightPixels * 0.42f)));
        rootLayout.addView(imageCanvas, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, previewHeight));
        imageCanvas.setChanged(new MediaAction(this, 10));

        rootLayout.addView(createTextView(17, purpose.equals("avatar") ?
                "头像 · 1:1\n用于个人资料和聊天头像" : "个人封面 · 16:9\n仅本人及当前好友可见"));
        rootLayout.addView(createTextView(14, "拖动图片调整位置，双指缩放；确认前仅在本机预览。"));
        statusView = createTextView(14, "正在读取资料…");
        // The polite live region makes screen readers announce status changes without
        // interrupting.
        statusView.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        rootLayout.addView(statusView);
        actionsLayout = new LinearLayout(requireContext());
        actionsLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(actionsLayout);
        return scroll;
    }

    @Override
    public final void onResume() {
        superCalled = true;
        HostActivity activity = requireActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(purpose.equals("avatar") ? "头像与裁剪" : "封面与裁剪");
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setNavigationContentDescription("取消");
        toolbar.setNavigationOnClickListener(new NavClickListener(this, 22));
        // A back-stack pop that was postponed earlier takes priority; otherwise the profile is
        // refreshed.
        if (resumeSubmission) {
            resumeSubmission = false;
            resumeFromCamera();
        } else {
            refreshProfileIfIdle();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate, so the screen keeps its owner and camera file across recreation.
        outState.putString("owner", owner);
        outState.putString("camera", cameraFileName);
    }

    @Override
    public final void onDestroyView() {
        // Incrementing both counters makes snapshots taken before this point stale. The flags,
        // draft and view references are dropped together with the view.
        refreshCounter++;
        pickCounter++;
        draftLoaded = false;
        loadingImage = false;
        submitting = false;
        versionInfo = null;
        draft = null;
        if (draftDialog != null) {
            draftDialog.dismiss();
        }
        draftDialog = null;
        rootLayout = null;
        actionsLayout = null;
        statusView = null;
        imageCanvas = null;
        superCalled = true;
    }

    @Override
    public final void onDestroy() {
        // shutdownNow also interrupts a load that is still running.
        executor.shutdownNow();
        superCalled = true;
    }

    /**
     * Marks the screen as submitting before the request. It reuses the current refreshCounter
     * instead of incrementing it, so it does not supersede earlier refreshes; the callback code is
     * 3.
     */
    public final void refreshProfile() {
        submitting = true;
        updateUi();
        int requestVersion = refreshCounter;
        mediaApi.sendRequest("GET", "me/profile", null, null, owner,
                new SocialMediaCallback(this, requestVersion, 3));
    }

    /**
     * Skipped while a submission is running. Incrementing the counter gives this request a
     * snapshot that earlier requests no longer match; the callback code is 6.
     */
    public final void refreshProfileIfIdle() {
        if (!isViewReady() || submitting) {
            return;
        }
        int requestVersion = ++refreshCounter;
        mediaApi.sendRequest("GET", "me/profile", null, null, owner,
                new SocialMediaCallback(this, requestVersion, 6));
    }

    /**
     * For a camera capture (deleteOriginal true), the cached camera file and the flag are passed
     * to ImageLoadTask with a fresh pickCounter token.
     */
    public final void loadPickedImage(boolean deleteOriginal, Uri uri) {
        if (!isViewReady()) {
            return;
        }
        loadingImage = true;
        updateUi();
        int token = ++pickCounter;
        File sourceFile = deleteOriginal ? cameraFile() : null;
        executor.execute(new ImageLoadTask(this, uri, sourceFile, token, deleteOriginal));
    }

    /**
     * Ignored while submitting. With nothing to lose (no draft, no failed load, no pending
     * operation), the action runs at once after pickCounter is bumped, so an in-flight load's
     * token goes stale.
     */
    public final void confirmDiscard(Runnable action) {
        if (submitting) {
            return;
        }
        if (draft == null && !loadFailed && !pendingStore.hasPending(owner)) {
            pickCounter++;
            action.run();
            return;
        }
        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog)
                .setTitle("放弃修改？");
        // The warning differs when an operation for this owner is still pending, since only the
        // local draft is discarded.
        builder.params.message = pendingStore.hasPending(owner) ? "已提交的操作仍可能完成，之后可查询原请求结果。这里只放弃本机图片草稿。" : "未确认使用的图片不会上传。";
        builder.setNegativeButton("继续编辑", null);
        builder.setPositiveButton("放弃", new DialogClickHandler(6, this, action));
        draftDialog = builder.show();
    }

    public final void resumeFromCamera() {
        if (!isViewReady()) {
            return;
        }
        // The finished editor leaves its page at once, which can only be done when resumed and
        // state is not saved. Otherwise onResume retries through resumeSubmission.
        boolean ready = !getParentFragmentManager().isStateSaved()
                && lifecycleRegistry.state.isAtLeast(Lifecycle.State.RESUMED);
        if (ready) {
            // executePendingTransactions makes the pop take effect now instead of later.
            getParentFragmentManager().popBackStack();
            getParentFragmentManager().executePendingTransactions();
        } else {
            resumeSubmission = true;
        }
    }

    /**
     * Accepts a receipt only if uid equals owner, purpose matches, digest is 64 lowercase hex
     * characters, and url is built from these. Example: owner "u1", purpose "avatar" and digest d
     * give "/social/v1/media/u1/avatar/d".
     */
    public final void attachReceipt(JSONObject receipt) throws IOException, JSONException {
        if (!owner.equals(receipt.optString("uid")) ||
                !purpose.equals(receipt.optString("purpose")) ||
                !receipt.optString("digest").matches("[0-9a-f]{64}") ||
                !receipt.optString("url").equals("/social/v1/media/" + owner + "/" + purpose +
                        "/" + receipt.optString("digest"))) {
            Diagnostics.reportUnexpected();
            return;
        }
        if (draft == null) {
            ErrorReporter.report();
            return;
        }
        // The receipt and the "readback" phase are saved to disk, so a later restoreDraft sees the
        // receipt and takes the profile refresh path.
        draft.put("receipt", receipt);
        draft.put("phase", "readback");
        saveDraft();
    }

    public final void updateUi() {
        if (!isViewReady() || versionInfo == null) {
            return;
        }
        actionsLayout.removeAllViews();
        actionButtons.clear();
        // The canvas is editable only in the "editing" phase while nothing is busy, failed or
        // pending.
        imageCanvas.setEditable(draft != null && draft.optString("phase").equals("editing") &&
                !submitting && !loadingImage && !loadFailed && !pendingStore.hasPending(owner));
        // Status priority is submitting, then loading, then whether a draft exists.
        statusView.setText(submitting ? "正在提交并确认结果…" : loadingImage ? "正在读取所选照片…" :
                draft == null ? "选择照片后可调整裁剪范围" : "图片草稿仅保存在本机");
        if (loadFailed) {
            addActionButton("图片草稿暂时无法读取", new MediaAction(this, 0));
        }
        // A pending operation or a draft in readback offers to confirm the last submission.
        if (pendingStore.hasPending(owner) || (draft != null && draft.optString("phase").equals("readback"))) {
            addActionButton("确认上次提交", new MediaAction(this, 1));
        }
        if (sourceChanged) {
            addActionButton("资料已变化，图片草稿已保留", new MediaAction(this, 2));
        }
        // Picking buttons appear only when nothing blocks editing. Crop controls and confirm also
        // need a draft.
        if (!loadFailed && !loadingImage && !pendingStore.hasPending(owner) &&
                (draft == null || draft.optString("phase").equals("editing"))) {
            addActionButton("从相册选择", new MediaAction(this, 3));
            addActionButton("拍摄照片", new MediaAction(this, 4));
            if (draft != null) {
                addActionButton("放大", new MediaAction(this, 5));
                addActionButton("缩小", new MediaAction(this, 6));
                addActionButton("顺时针旋转", new MediaAction(this, 7));
                addActionButton("重置裁剪", new MediaAction(this, 8));
                addActionButton("确认使用", new MediaAction(this, 9));
            }
        }
        // While busy, every button stays visible but disabled.
        for (MaterialButton button : actionButtons) {
            button.setEnabled(!submitting && !loadingImage);
        }
    }

    public final void addActionButton(String text, Runnable action) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(text);
        button.setTextSize(16);
        button.setMinHeight(dpToPx(48));
        button.setCornerRadius(dpToPx(12));
        button.setContentDescription(text);
        // Only the confirm label gets brand colors and no stroke; all other buttons are outlined.
        button.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(
                text.equals("确认使用") ? R.color.nihaoya_brand : R.color.nihaoya_surface)));
        button.setTextColor(requireContext().getColor(
                text.equals("确认使用") ? R.color.nihaoya_on_brand : R.color.nihaoya_brand));
        if (!text.equals("确认使用")) {
            button.setStrokeWidth(dpToPx(1));
            button.setStrokeColor(android.content.res.ColorStateList.valueOf(
                    requireContext().getColor(R.color.nihaoya_border)));
        }
        button.setOnClickListener(new ActionClickListener(15, this, action));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(8);
        actionsLayout.addView(button, params);
        actionButtons.add(button);
    }

    /**
     * Removes the draft in memory and the files directly inside draftDir, then the directory
     * itself; the load-failure flag is cleared too.
     */
    public final void clearDraft() {
        draft = null;
        loadFailed = false;
        if (draftDir != null) {
            File[] files = draftDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            draftDir.delete();
        }
    }

    public final int dpToPx(int dp) {
        // Example: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void setStatus(String text) {
        if (!isViewReady()) {
            return;
        }
        statusView.setText(text);
        // Besides showing the text, the status is announced for screen-reader users.
        statusView.announceForAccessibility(text);
    }

    public final void showFailure(SocialApi.Failure failure) {
        // A reference number line is added only when the failure carries a request id.
        setStatus(failure.getMessage()
                + (failure.requestId == null ? "" : "\n参考编号 " + failure.requestId));
    }

    public final TextView createTextView(int size, String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(requireContext().getColor(R.color.nihaoya_text));
        view.setTextSize(size);
        view.setPadding(0, dpToPx(12), 0, dpToPx(8));
        return view;
    }

    public final void launchCamera() {
        if (!isViewReady()) {
            return;
        }
        try {
            // cameraFile accepts only 32 lowercase hex characters plus ".jpg"; any other name
            // gives null, which lands in the catch below.
            cameraFileName = SocialClient.randomId() + ".jpg";
            File file = cameraFile();
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                throw new IllegalStateException();
            }
            // The camera writes into the file through a FileProvider content URI.
            cameraLauncher.launch(FileProvider.getUriForFile(context, "chat.nihaoya.app.files", file));
        } catch (Exception e) {
            // On any failure the partial file and name are cleared, and the gallery is suggested
            // instead.
            File file = cameraFile();
            if (file != null) {
                file.delete();
            }
            cameraFileName = null;
            setStatus("这台设备没有可用相机，请从相册选择");
        }
    }

    public final AtomicFile draftFile() {
        return new AtomicFile(new File(draftDir, "draft.json"));
    }

    /**
     * Does nothing when there is no draft. If the folder cannot be made, it reports and returns
     * without throwing.
     */
    public final void saveDraft() throws IOException {
        if (draft == null) {
            return;
        }
        if (!draftDir.isDirectory() && !draftDir.mkdirs()) {
            ErrorReporter.report();
            return;
        }
        AtomicFile file = draftFile();
        FileOutputStream stream = null;
        try {
            // AtomicFile writes to a separate file; finishWrite commits it, and failWrite keeps
            // the previous draft.
            stream = file.startWrite();
            stream.write(draft.toString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(stream);
        } catch (Exception e) {
            if (stream != null) {
                file.failWrite(stream);
            }
            throw e;
        }
    }

    /**
     * Order of checks: no draft leads to an idle refresh; a receipt leads to a profile refresh; an
     * operation_id leads to a query of that operation; otherwise the draft is set back to editing.
     */
    public final void restoreDraft() {
        JSONObject current = draft;
        if (current == null) {
            refreshProfileIfIdle();
            return;
        }
        if (current.optJSONObject("receipt") != null) {
            refreshProfile();
            return;
        }
        String operationId = draft.optString("operation_id", "");
        if (!operationId.isEmpty()) {
            // A submission was started earlier; ask for the result of that operation.
            submitting = true;
            updateUi();
            // The current counter is reused, as in refreshProfile; the callback code is 4.
            int requestVersion = refreshCounter;
            mediaApi.sendRequest("GET", "operations/".concat(operationId), null, null, owner,
                    new SocialMediaCallback(this, requestVersion, 4));
            return;
        }
        try {
            // A draft left mid-submission without an id or a receipt returns to "editing" so it
            // can be submitted again.
            draft.put("phase", "editing");
            saveDraft();
            refreshProfileIfIdle();
        } catch (Exception e) {
            setStatus("草稿暂时无法保存，请重试");
        }
    }

    public final void saveCroppedImage(byte[] bytes) {
        if (isViewReady() && versionInfo != null) {
            try {
                String fileName = SocialClient.randomId() + ".jpg";
                if (!draftDir.isDirectory() && !draftDir.mkdirs()) {
                    throw new IllegalStateException();
                }
                // The image is synced to disk before any draft refers to its file name.
                try (FileOutputStream stream = new FileOutputStream(new File(draftDir, fileName))) {
                    stream.write(bytes);
                    stream.getFD().sync();
                }
                JSONObject previous = draft;
                // A new draft starts centered (x and y 0.5), at zoom 1 and with no rotation.
                draft = jsonOf("version", versionInfo.optInt("version"), "file", fileName,
                        "rotation", 0, "x", 0.5, "y", 0.5, "zoom", 1, "phase", "editing");
                try {
                    saveDraft();
                } catch (Exception e) {
                    // The previous draft is restored so the draft in memory matches the one on
                    // disk when saving fails.
                    draft = previous;
                    throw e;
                }
                imageCanvas.setImage(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 0.5f, 0.5f, 1.0f);
                sourceChanged = false;
                updateUi();
                // Remove images of earlier drafts.
                File[] files = draftDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().endsWith(".jpg") && !file.getName().equals(fileName)) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                setStatus("照片暂时无法保存，请稍后重试");
            }
        }
    }

    public final boolean isViewReady() {
        // Besides the view existing, the owner must still be the current account, so work for an
        // account that was switched away from is dropped.
        if (isAdded() && rootLayout != null) {
            String currentOwner = owner;
            if (currentOwner != null && currentOwner.equals(AppConfig.getTorvivia().A)) {
                return true;
            }
        }
        return false;
    }

    public final File cameraFile() {
        String name = cameraFileName;
        // The name check keeps the path inside the camera cache folder.
        if (name != null && name.matches("[0-9a-f]{32}\\.jpg")) {
            return new File(context.getCacheDir(), "nihaoya-camera/" + name);
        }
        return null;
    }
}
