/*
 * Scans invitation QR codes with the camera or from an album image and lets the user pick one to
 * fill in the invite code; it never creates an account. The UI is built in code, and
 * `renderResults` rebuilds the whole list from state: when `candidates` is null it shows the
 * camera view, otherwise the recognized results. The camera is requested only after a tap. A
 * permission result is parked in `pendingPermissionResult` and handled in `onResume`, and detected
 * codes are deduplicated and capped at eight. `scanGeneration` is incremented on every teardown,
 * and its current value is handed to the camera-ready callback.
 */
package co.torvivia.tindroid;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import chat.nihaoya.app.R;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppAlertDialog;
import unnamed.Barcode;
import unnamed.BaseFragment;
import unnamed.CameraFuture;
import unnamed.CameraHandle;
import unnamed.CameraProvider;
import unnamed.CandidateRunnable;
import unnamed.DetectionResult;
import unnamed.Detector;
import unnamed.DetectorFactory;
import unnamed.DetectorOptions;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener;
import unnamed.DispatchRunnable2;
import unnamed.Exceptions;
import unnamed.ImageAnalysisUseCase;
import unnamed.InviteCodes;
import unnamed.PreviewUseCase;
import unnamed.ResultCallback;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScanRunnable;

public final class RegistrationScanFragment extends BaseFragment {
    /**
     * Button actions are posted here rather than run inside the click handler (see `addButton`).
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single background thread, shut down in `onDestroy`.
     */
    public final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
    public final AtomicBoolean frameBusy = new AtomicBoolean();
    public final ResultLauncher permissionLauncher;
    public final ResultLauncher albumPicker;
    public LinearLayout rootLayout, resultContainer;
    public PreviewView previewView;
    public Detector frameAnalyzer;
    /**
     * Null means the scanner view is shown. Otherwise it holds at most eight decoded strings, and
     * the result view is shown.
     */
    public ArrayList<String> candidates;
    /**
     * Consumed once in `onResume`, which then delivers it through `onCodesDetected`.
     */
    public ArrayList<String> pendingCandidates;
    public String selectedCode, statusMessage = "点击后才会请求相机权限。";
    public CameraProvider cameraProvider;
    public PreviewUseCase previewUseCase;
    public ImageAnalysisUseCase imageAnalysis;
    public CameraHandle camera;
    public AppAlertDialog permissionDialog;
    /**
     * `finished` is set only by `finishScan`; it disables every button and makes `canShowUi`
     * false.
     */
    public boolean recognizing, cameraStarting, torchOn, finished;
    /**
     * Null means no permission answer is waiting; true or false is the answer still to be handled
     * in `onResume`.
     */
    public Boolean pendingPermissionResult;
    public int scanGeneration;

    /**
     * Both launchers are registered in the constructor, as the Activity Result API requires
     * registration before the fragment is created.
     */
    public RegistrationScanFragment() {
        albumPicker = registerForActivityResult(new ScanRunnable(this, 2), new ResultContract(3));
        permissionLauncher = registerForActivityResult(new ScanRunnable(this, 0), new ResultContract(5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detector lives as long as the fragment and is closed in `onDestroy`.
        frameAnalyzer = DetectorFactory.create(new DetectorOptions(256));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(color(R.color.nihaoya_bg));
        requireActivity().getSupportActionBar().hide();
        LinearLayout toolbar = new LinearLayout(requireContext());
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(color(R.color.nihaoya_surface));
        Button back = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        back.setText("返回邀请码页");
        back.setTextColor(color(R.color.nihaoya_brand));
        back.setMinHeight(dpToPx(48));
        back.setOnClickListener(v -> finishScan());
        toolbar.addView(back);
        rootLayout.addView(toolbar);
        ScrollView scroll = new ScrollView(requireContext());
        resultContainer = new LinearLayout(requireContext());
        resultContainer.setOrientation(LinearLayout.VERTICAL);
        resultContainer.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(24));
        scroll.addView(resultContainer);
        // Height 0 with weight 1 makes the scroll area fill the space below the toolbar.
        rootLayout.addView(scroll, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        renderResults();
        return rootLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The permission answer is handled here so the dialog or camera start happens only while
        // resumed.
        checkCameraPermission();
        ArrayList<String> waitingCandidates = pendingCandidates;
        if (waitingCandidates != null) {
            pendingCandidates = null;
            // Codes that arrived while the fragment was not resumed are applied now; this path
            // also renders.
            onCodesDetected(waitingCandidates);
        } else {
            renderResults();
        }
    }

    public final void checkCameraPermission() {
        // Each answer is handled once: it is cleared before acting, so a later resume doesn't
        // repeat the dialog.
        if (!canShowUi() || !isResumed() || pendingPermissionResult == null) {
            return;
        }
        boolean granted = pendingPermissionResult;
        pendingPermissionResult = null;
        if (granted) {
            startCamera();
            return;
        }
        statusMessage = "相机权限未开启";
        renderResults();
        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog)
            .setTitle("相机权限未开启");
        builder.params.message = "你可以到系统设置开启相机权限，或改用手动输入、从相册识别。";
        builder.setNegativeButton("暂不允许", null);
        builder.setPositiveButton("去系统设置", new DialogClickListener(1, this));
        // Kept so `onDestroyView` can dismiss it with the view.
        permissionDialog = builder.show();
    }

    public final void renderResults() {
        // Called before the view exists and after it is destroyed, when `resultContainer` is null;
        // it then does nothing.
        ViewGroup container = resultContainer;
        if (container == null) return;
        container.removeAllViews();
        addMessage(candidates == null ? "扫描邀请码" : "邀请码识别结果", true);
        if (candidates != null) {
            addMessage("仅填写邀请码，不会创建账号。", false);
            // With several codes and none chosen, up to eight buttons are shown, labelled only by
            // index and kind, never by content.
            if (candidates.size() > 1 && selectedCode == null) {
                addMessage("识别到多个二维码", false);
                addMessage("只显示类型和序号；请选择一个继续。", false);
                for (int index = 0; index < Math.min(8, candidates.size()); index++) {
                    String candidate = candidates.get(index);
                    String invite = InviteCodes.extract(candidate);
                    final String type = invite == null ? "其他内容"
                        : candidate.startsWith("https://") ? "官方邀请链接" : "邀请码";
                    addButton(new CandidateRunnable(this, candidate, 0),
                        "第 " + (index + 1) + " 个 · " + type, Exceptions.withNumber(index, "candidate."), false, true);
                }
            } else {
                // A choice made from the list wins; otherwise there is exactly one candidate.
                String decoded = selectedCode == null ? candidates.get(0) : selectedCode;
                String code = InviteCodes.extract(decoded);
                if (code != null) {
                    addMessage("邀请码", false);
                    addMessage(code, false);
                    addButton(new CandidateRunnable(this, code, 1), "使用此邀请码", "use", true, true);
                } else if (decoded.matches("T[1-9A-HJ-NP-Za-km-z]{33}")) {
                    addMessage("这是钱包地址外形，不是邀请码", false);
                    addMessage("裸的 T 开头地址不能当邀请码；请使用官方 https://invite.example/join/#code=… 链接来确认，或手动输入邀请码。", false);
                } else {
                    // Text longer than 8192 chars gets a separate message and is never shown.
                    addMessage(decoded.length() > 8192 ? "内容过长"
                        : "这不是有效的邀请码", false);
                    addMessage("只接受邀请码或官方邀请链接；不会打开识别到的内容。", false);
                }
            }
            addButton(new ScanRunnable(this, 0), "继续扫描", "again", false, true);
        } else {
            addMessage("只识别邀请码或官方邀请链接，不会打开链接内容，也不会添加联系人。", false);
            if (previewView == null) previewView = new PreviewView(requireContext());
            // The preview view is reused across renders and must be detached first, because
            // `addView` throws if the view still has a parent.
            ViewGroup oldParent = (ViewGroup) previewView.getParent();
            if (oldParent != null) oldParent.removeView(previewView);
            previewView.setContentDescription("二维码取景框");
            container.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(220)));
            addMessage(recognizing ? "正在识别…" : statusMessage, false);
            // A single button reflects three states. It is enabled only when no camera is bound,
            // nothing is starting and no recognition is running.
            String cameraText = cameraStarting ? "正在开启相机…"
                : camera == null ? "开启相机" : "正在扫描…";
            addButton(new ScanRunnable(this, 1), cameraText, "camera", true,
                !recognizing && !cameraStarting && camera == null);
            addButton(new ScanRunnable(this, 2), "从相册识别", "album", false, !recognizing);
            // The torch button stays disabled until a bound camera reports a flash unit.
            boolean flash = camera != null && camera.getCameraInfo().hasFlashUnit();
            addButton(new ScanRunnable(this, 3), torchOn ? "关闭手电" : "打开手电", "torch", false,
                flash && !recognizing);
            if (!flash) addMessage("这台设备没有可用手电。", false);
        }
        // The cancel button is added in both views.
        addButton(this::finishScan, "返回邀请码页", "cancel", false, true);
    }

    public final void addMessage(String text, boolean title) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(title ? 24 : 16);
        view.setTextColor(color(R.color.nihaoya_text));
        view.setPadding(0, dpToPx(6), 0, dpToPx(12));
        if (title) view.setTypeface(null, Typeface.BOLD);
        resultContainer.addView(view);
    }

    /**
     * Each tag is prefixed with "registration.scan.", so the buttons can be found by tag. A button
     * is never enabled once `finished` is set.
     */
    public final void addButton(Runnable action, String text, String tag, boolean primary, boolean enabled) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(text);
        button.setContentDescription(text);
        button.setTag("registration.scan." + tag);
        button.setAllCaps(false);
        button.setMinHeight(dpToPx(48));
        button.setCornerRadius(dpToPx(11));
        button.setBackgroundTintList(ColorStateList.valueOf(color(primary
            ? R.color.nihaoya_brand : R.color.nihaoya_surface)));
        button.setTextColor(color(primary ? R.color.nihaoya_on_brand : R.color.nihaoya_brand));
        button.setEnabled(enabled && !finished);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dpToPx(8);
        resultContainer.addView(button, params);
        button.setOnClickListener(view -> {
            // The button is disabled at once to stop double taps. The posted action runs only if
            // the screen can still show UI, and the next render replaces the button anyway.
            view.setEnabled(false);
            mainHandler.post(() -> { if (canShowUi()) action.run(); });
        });
    }

    public final void startCamera() {
        // Returns unless this is a fresh start: resumed, visible, not recognizing, and no camera
        // bound or starting.
        if (!canShowUi() || !isResumed() || recognizing || cameraStarting || camera != null) return;
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the request is launched instead; its answer arrives through
            // the launcher's callback.
            permissionLauncher.launch(Manifest.permission.CAMERA);
            return;
        }
        // The button shows the starting state before the asynchronous provider lookup begins.
        cameraStarting = true;
        renderResults();
        // The generation at start time goes to the callback; `onStop`, `finishScan` and
        // `onDestroyView` each increment it.
        int generation = scanGeneration;
        CameraFuture future = CameraProvider.getInstance(requireContext());
        future.addListener(new DispatchRunnable2(generation, 8, this, future),
            ContextCompat.getMainExecutor(requireContext()));
    }

    public final void onCodesDetected(ArrayList<String> codes) {
        // Results are dropped when the fragment is not resumed, which is why pending ones are
        // delivered from `onResume`.
        if (!canShowUi() || !isResumed()) return;
        // An empty result only updates the status and keeps any earlier candidates. A non-empty
        // one replaces them and clears the choice; for example, 10 codes leave the first 8.
        if (codes.isEmpty()) {
            statusMessage = "没有识别到二维码，请重新选择或调整角度。";
        } else {
            candidates = new ArrayList<>(codes.subList(0, Math.min(8, codes.size())));
            selectedCode = null;
        }
        renderResults();
    }

    public static ArrayList<String> collectCodes(List<DetectionResult> detections) {
        // A `TreeSet` removes duplicates and sorts by string order. For example, "b", "a", "b" and
        // "" give ["a", "b"], since null and empty values are skipped.
        TreeSet<String> codes = new TreeSet<>();
        for (DetectionResult detection : detections) {
            Barcode barcode = detection.barcode;
            if (barcode.rawValue() != null && !barcode.rawValue().isEmpty()) codes.add(barcode.rawValue());
        }
        return new ArrayList<>(codes);
    }

    public final void finishScan() {
        if (!canShowUi()) return;
        // Setting `finished` first makes `canShowUi` false, so a second call does nothing.
        finished = true;
        scanGeneration++;
        stopCamera();
        getParentFragmentManager().popBackStack();
    }

    public final void stopCamera() {
        // The torch is switched off while the camera is still bound, before the use cases are
        // unbound.
        if (camera != null && camera.getCameraInfo().hasFlashUnit()) {
            camera.getCameraControl().enableTorch(false);
        }
        torchOn = false; cameraStarting = false;
        if (cameraProvider != null) {
            if (previewUseCase != null) cameraProvider.unbind(previewUseCase);
            if (imageAnalysis != null) cameraProvider.unbind(imageAnalysis);
        }
        // Clearing `camera` lets `startCamera` run again later. Calling this method twice is
        // harmless.
        previewUseCase = null; imageAnalysis = null; camera = null;
    }

    public final boolean canShowUi() { return resultContainer != null && isAdded() && !isRemoving() && !finished; }

    public final int color(int resourceId) { return requireContext().getColor(resourceId); }

    public final int dpToPx(int value) {
        // Rounded to the nearest pixel: 48 dp at density 2.75 gives 132 px, and 11 dp gives 30.25,
        // so 30.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onStop() {
        // `onResume` does not call `startCamera`, so after a stop the camera stays off until
        // started again.
        scanGeneration++; recognizing = false; stopCamera(); super.onStop();
    }

    @Override
    public final void onDestroyView() {
        scanGeneration++;
        // The views are released, so the next `onCreateView` builds a fresh preview view.
        stopCamera();
        if (permissionDialog != null) permissionDialog.dismiss();
        permissionDialog = null;
        rootLayout = null;
        resultContainer = null;
        previewView = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // This pairs with the detector created in `onCreate` and the executor created at
        // construction.
        frameAnalyzer.close();
        analysisExecutor.shutdown();
        super.onDestroy();
    }
}
