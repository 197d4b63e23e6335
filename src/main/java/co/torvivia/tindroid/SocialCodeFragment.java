/*
 * Shows one of three screens, chosen by the "route" argument: "card" loads the user's card through
 * cardRepo and draws its URL as a QR code, "scan" builds a camera preview with scan, gallery and
 * torch buttons, and any other route classifies and shows rawContent. Every screen is built in
 * code into one vertical container, which each render method clears and refills, and each render
 * returns early unless isReady holds. The async work started by loadCard, shareCard and
 * startCamera captures requestId (and, for the camera, sessionGeneration) and hands it to its
 * callback, while onDestroyView and stopCamera increment these counters. The lifecycle methods
 * stop the camera and drop subscriptions, dialogs and views as the screen leaves.
 */
package co.torvivia.tindroid;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import chat.nihaoya.app.R;

import com.google.android.material.button.MaterialButton;

import io.nayuki.qrcodegen.QrCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActionTask;
import unnamed.DialogBuilder;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.CameraFuture;
import unnamed.CameraHandle;
import unnamed.CameraProvider;
import unnamed.CameraStartCallback;
import unnamed.CardAction;
import unnamed.CardLoadCallback;
import unnamed.CardShareTask;
import unnamed.CodeParser;
import unnamed.DetectionResult;
import unnamed.Detector;
import unnamed.DetectorFactory;
import unnamed.DetectorOptions;
import unnamed.DialogClickHandler;
import unnamed.HostActivity;
import unnamed.ImageAnalysisUseCase;
import unnamed.NavigationListener;
import unnamed.PendingOperationStore;
import unnamed.PreviewUseCase;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SocialClient;
import unnamed.SocialCodeCallback;
import unnamed.PendingRequest;
import unnamed.TorchAction;
import unnamed.FragmentTransaction;
import unnamed.FragmentManager;
import unnamed.AlertParams;
import unnamed.AppAlertDialog;

/** Screen for the personal card QR code, the QR scanner and scan result confirmation. */
public final class SocialCodeFragment extends BaseFragment {
    /**
     * Argument keys: newInstance writes them and onCreate reads them back, so route and raw
     * content survive fragment recreation.
     */
    private static final String ARG_ROUTE = "route";
    private static final String ARG_RAW = "raw";

    /**
     * mainHandler runs the delayed expiryRefresher on the main thread; the single-thread executor
     * runs CardShareTask work one task at a time, in submission order.
     */
    public final Handler mainHandler;
    public final ExecutorService executor;
    public String route;
    public String owner;
    public String rawContent;
    public LinearLayout container;
    public PreviewView previewView;
    public ImageView cardImage;
    public JSONObject cardInfo;
    public Bitmap avatar;
    public ImageAnalysisUseCase analysisUseCase;
    public CameraHandle cameraSession;
    public PreviewUseCase previewUseCase;
    public CameraProvider cameraProvider;
    public byte[] pngBytes;
    public AppAlertDialog dialog;
    /**
     * Incremented by loadCard and onDestroyView; loadCard, shareCard and startCamera capture it
     * and pass it to their callbacks.
     */
    public int requestId;
    /**
     * True while a card load or background share is in progress: loadCard and startCamera refuse
     * to start, and addButton creates every button disabled while it is set.
     */
    public boolean loading;
    /**
     * Incremented on every stopCamera; startCamera captures it together with requestId for its
     * provider callback.
     */
    public int sessionGeneration;
    /**
     * Set by startCamera while it waits for the camera provider, so a second call does not request
     * it again; stopCamera clears it.
     */
    public boolean starting;
    public boolean torchOn;
    public Detector detector;
    public final AtomicBoolean frameBusy;
    /**
     * Hint shown by renderScanner when not loading; showScanResults replaces it with a "nothing
     * found" message after an empty scan.
     */
    public String hintText;
    /**
     * Posted by renderCard to run when the card expires; removed before every re-render and in
     * onPause, so at most one is queued.
     */
    public final CardAction expiryRefresher;
    public PendingOperationStore submitStore;
    public PendingRequest subscription;
    public SocialClient cardRepo;
    public final ResultLauncher galleryPicker;
    public final ResultLauncher cameraPermissionLauncher;
    public final ResultLauncher saveLauncher;

    /**
     * The three result launchers are registered in the constructor because AndroidX requires
     * registration before the fragment is created.
     */
    public SocialCodeFragment() {
        super();
        hintText = "将二维码放入取景框，或从相册识别";
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        frameBusy = new AtomicBoolean();
        expiryRefresher = new CardAction(this, 9);
        ResultContract galleryContract = new ResultContract(3);
        galleryPicker = registerForActivityResult(new SocialCodeCallback(this, 4), galleryContract);
        ResultContract permissionContract = new ResultContract(5);
        cameraPermissionLauncher = registerForActivityResult(
                new SocialCodeCallback(this, 6), permissionContract);
        ResultContract saveContract = new ResultContract(1);
        saveLauncher = registerForActivityResult(
                new SocialCodeCallback(this, 7), saveContract);
    }

    /**
     * Route and raw text go into the arguments Bundle rather than fields, so a recreated fragment
     * gets them back in onCreate.
     */
    public static SocialCodeFragment newInstance(String route, String raw) {
        SocialCodeFragment fragment = new SocialCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUTE, route);
        args.putString(ARG_RAW, raw);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // route has no default and is compared with equals in onResume and addTextRow, so callers
        // must always supply it.
        route = requireArguments().getString(ARG_ROUTE);
        // Defaults to "" so renderTextResult can measure and match it without a null check.
        rawContent = requireArguments().getString(ARG_RAW, "");
        // A fresh instance takes the current value; a recreated one restores the saved owner, so
        // if the current value has changed since, isReady fails and nothing is rendered.
        owner = savedInstanceState == null ? AppConfig.getTorvivia().A :
                savedInstanceState.getString("owner");
        cardRepo = SocialClient.getInstance(requireContext());
        submitStore = new PendingOperationStore(requireContext());
        // Closed in onDestroy, so it lives as long as the fragment, not the view.
        detector = DetectorFactory.create(new DetectorOptions(256));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the empty scroll container is built here; onResume fills it through the render
        // methods.
        ScrollView scroll = new ScrollView(requireContext());
        scroll.setBackgroundColor(requireContext().getColor(R.color.nihaoya_bg));
        this.container = new LinearLayout(requireContext());
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(24));
        scroll.addView(this.container);
        // Reset so buttons on a freshly created view start enabled.
        loading = false;
        return scroll;
    }

    @Override
    public final void onResume() {
        super.onResume();
        HostActivity host = requireActivity();
        if (host.getSupportActionBar() != null) {
            host.getSupportActionBar().setTitle(route.equals("card") ? "我的二维码与名片" :
                    route.equals("scan") ? "扫一扫" : "扫码结果确认");
            host.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        toolbar.setNavigationContentDescription("返回");
        toolbar.setNavigationOnClickListener(new NavigationListener(this, 20));
        // Each resume reloads the card and opens a new subscription; onPause closes it again.
        if (route.equals("card")) {
            loadCard(null);
            subscription = cardRepo.enqueueTask(owner, new SocialCodeCallback(this, 0));
        } else if (route.equals("scan")) {
            renderScanner();
        } else {
            renderTextResult();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only owner is saved; route and raw content come back from the arguments.
        outState.putString("owner", owner);
    }

    @Override
    public final void onPause() {
        // Stopping the camera, the expiry timer and the subscription here means nothing runs while
        // the screen is hidden; onResume rebuilds all of it.
        stopCamera();
        mainHandler.removeCallbacks(expiryRefresher);
        if (subscription != null) {
            subscription.close();
            subscription = null;
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Incrementing requestId makes any value captured by pending work differ from the current
        // one.
        requestId++;
        stopCamera();
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        // With container null, isReady is false, so any later render or load returns early.
        container = null;
        cardImage = null;
        previewView = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Released once per fragment; shutdown lets an already queued share task finish but
        // rejects new ones.
        detector.close();
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Skips while a load is running, then takes a new request id, sets loading, shows a
     * placeholder row and sends GET me/card; CardLoadCallback receives the id and the optional
     * onSuccess runnable.
     */
    public final void loadCard(Runnable onSuccess) {
        if (!isReady() || loading) return;
        int request = ++requestId;
        loading = true;
        container.removeAllViews();
        addTextRow("正在读取名片…", "");
        cardRepo.sendRequest("GET", "me/card", null, null, owner, new CardLoadCallback(this, request, onSuccess, 1));
    }

    /**
     * Expects cardInfo to carry a "profile" object; the QR image, expiry row, timer and share and
     * save buttons appear only while isCardActive holds.
     */
    public final void renderCard() {
        if (!isReady() || cardInfo == null) return;
        mainHandler.removeCallbacks(expiryRefresher);
        container.removeAllViews();
        JSONObject profile = cardInfo.optJSONObject("profile");
        if (avatar != null) {
            ImageView avatarView = new ImageView(requireContext());
            avatarView.setImageBitmap(avatar);
            avatarView.setContentDescription("头像");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44));
            container.addView(avatarView, params);
        }
        addTextRow(profile.optString("nickname"), "你好呀号 " + profile.optString("public_id"));
        if (isCardActive(cardInfo)) {
            cardImage = new ImageView(requireContext());
            cardImage.setImageBitmap(encodeQrBitmap(cardInfo.optString("url")));
            cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cardImage.setContentDescription("我的名片二维码");
            // Example: at density 3 on a 1080 px wide screen, 320 dp is 960 px and 1080 − 48 dp
            // (144 px) is 936 px, so the QR code is 936 px tall.
            int maxSize = Math.min(dpToPx(320), getResources().getDisplayMetrics().widthPixels - dpToPx(48));
            container.addView(cardImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxSize));
            // expires_at is in seconds, so it is multiplied by 1000 for Date.
            addTextRow("名片有效期", DateFormat.getDateTimeInstance()
                    .format(new Date(cardInfo.optLong("expires_at") * 1000)));
            // Delay in ms until expiry, at least 1: a card expiring in 60 s posts the refresher
            // about 60000 ms ahead, and one already past posts it 1 ms ahead.
            mainHandler.postDelayed(expiryRefresher,
                    Math.max(1, cardInfo.optLong("expires_at") * 1000 - System.currentTimeMillis()));
        } else {
            addTextRow("名片已失效", "刷新二维码后可继续分享");
        }
        // A pending submission for this owner replaces the share, save and refresh buttons with a
        // single confirm button; the scan button is always added.
        if (submitStore.hasPending(owner)) {
            addButton("确认上次提交", new CardAction(this, 3));
        } else {
            if (isCardActive(cardInfo)) {
                addButton("分享二维码", new CardAction(this, 4));
                addButton("保存二维码", new CardAction(this, 5));
            }
            addButton("刷新二维码", new CardAction(this, 6));
        }
        addButton("扫一扫", new CardAction(this, 7));
    }

    /**
     * An inactive card only re-renders, which shows the expired message. Otherwise the QR code is
     * encoded to PNG bytes, and the bitmap is recycled in finally even when compression fails.
     * With allowSystem, bytes below Android Q go to pngBytes for saveLauncher, and on Q and later
     * to CardShareTask on the executor. Without it, they are written to a cache file and shared
     * through a chooser. Any failure while sharing shows an error dialog.
     */
    public final void shareCard(boolean allowSystem) {
        if (!isCardActive(cardInfo)) {
            renderCard();
            return;
        }
        Bitmap bitmap = encodeQrBitmap(cardInfo.optString("url"));
        byte[] bytes;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                throw new IllegalStateException();
            }
            bytes = stream.toByteArray();
        } finally {
            bitmap.recycle();
        }

        if (allowSystem) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Kept in a field so the save launcher's callback can write them once the user
                // picks a destination.
                pngBytes = bytes;
                saveLauncher.launch("你好呀名片.png");
                return;
            }
            loading = true;
            // Re-rendering after setting loading recreates every button disabled until the
            // background task finishes.
            renderCard();
            // Captured without incrementing, so a later loadCard or onDestroyView changes
            // requestId away from this value.
            int request = requestId;
            // The application context lets the background task outlive the activity without
            // holding it.
            Context appContext = requireContext().getApplicationContext();
            executor.execute(new CardShareTask(this, appContext, bytes, request, 3));
            return;
        }

        try {
            File shareDir = new File(requireContext().getCacheDir(), "nihaoya-card-share");
            if (!shareDir.isDirectory() && !shareDir.mkdirs()) {
                throw new IllegalStateException();
            }
            // A random file name keeps each share from overwriting an earlier file that another
            // app may still be reading.
            File file = new File(shareDir, UUID.randomUUID() + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(bytes);
            }
            // The authority is the package name plus ".files", so a FileProvider must be declared
            // under that exact authority.
            Uri shareUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".files", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, shareUri);
            share.putExtra(Intent.EXTRA_TEXT, cardInfo.optString("url"));
            // Putting the URI in ClipData as well as EXTRA_STREAM lets
            // FLAG_GRANT_READ_URI_PERMISSION apply to it when the chooser forwards the intent.
            share.setClipData(ClipData.newUri(requireContext().getContentResolver(), "你好呀名片二维码", shareUri));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "分享二维码"));
        } catch (Exception ignored) {
            showError("暂时无法分享，请重新尝试或保存二维码");
        }
    }

    /**
     * Builds the preview and buttons only; the camera itself is started by startCamera. The
     * preview height is the smaller of 320 dp and the screen width.
     */
    public final void renderScanner() {
        if (!isReady()) return;
        container.removeAllViews();
        previewView = new PreviewView(requireContext());
        previewView.setContentDescription("二维码取景框");
        previewView.setBackgroundColor(requireContext().getColor(R.color.nihaoya_surface_muted));
        container.addView(previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.min(dpToPx(320), getResources().getDisplayMetrics().widthPixels)));
        addTextRow(loading ? "正在识别…" : hintText, "");
        addButton("扫描识别", new CardAction(this, 12));
        addButton("从相册识别", new CardAction(this, 0));
        // The listener addButton set is replaced on the next line, so clicks go to the
        // ActionClickListener, which receives the torch button itself.
        MaterialButton torch = addButton(torchOn ? "关闭手电" : "打开手电", new TorchAction(4));
        torch.setOnClickListener(new ActionClickListener(11, this, torch));
    }

    /**
     * Proceeds only when ready, not loading, with no session and no start in progress; without
     * camera permission it asks for it and returns. The provider callback runs on the main
     * executor with the captured request id and generation.
     */
    public final void startCamera() {
        if (isReady() && !loading && cameraSession == null && !starting) {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                cameraPermissionLauncher.launch("android.permission.CAMERA");
                return;
            }
            int request = requestId;
            int generation = sessionGeneration;
            starting = true;
            CameraFuture providerFuture = CameraProvider.getInstance(requireContext());
            providerFuture.addListener(new CameraStartCallback(this, request, generation, providerFuture),
                    ContextCompat.getMainExecutor(requireContext()));
        }
    }

    /**
     * The generation is incremented first so it no longer matches any value a pending startCamera
     * captured. The torch is switched off before the session reference is dropped, then the
     * analyzer is cleared and both use cases are unbound. With nothing bound, it only updates the
     * counter and flags.
     */
    public final void stopCamera() {
        sessionGeneration++;
        starting = false;
        CameraHandle session = cameraSession;
        if (session != null) {
            session.getCameraControl().enableTorch(false);
            cameraSession = null;
        }
        torchOn = false;
        ImageAnalysisUseCase analysis = analysisUseCase;
        if (analysis != null) {
            analysis.clearAnalyzer();
        }
        CameraProvider provider = cameraProvider;
        if (provider != null) {
            PreviewUseCase preview = previewUseCase;
            if (preview != null) {
                provider.unbind(preview);
            }
            ImageAnalysisUseCase boundAnalysis = analysisUseCase;
            if (boundAnalysis != null) {
                cameraProvider.unbind(boundAnalysis);
            }
        }
        previewUseCase = null;
        analysisUseCase = null;
    }

    /**
     * Content over 8192 UTF-8 bytes gets only a warning and no buttons. Otherwise it is labelled
     * by the first match: card link, external link, then "0x" plus exactly 40 hex digits (matches
     * needs the whole string, so 39 digits or trailing text falls through to plain text).
     */
    public final void renderTextResult() {
        if (!isReady()) return;
        container.removeAllViews();
        if (rawContent.getBytes(StandardCharsets.UTF_8).length > 8192) {
            addTextRow("二维码内容过长", "请返回重新识别");
            return;
        }
        addTextRow(CodeParser.parseCardLink(rawContent) != null ? "你好呀名片" :
                CodeParser.parseExternalLink(rawContent) != null ? "外部网站" :
                        rawContent.matches("0x[0-9a-fA-F]{40}") ? "链地址（需确认网络）" : "文本或暂不支持的二维码", rawContent);
        // A non-null parse result is the argument passed to the open-card action.
        String archiveTopic = CodeParser.parseCardLink(rawContent);
        if (archiveTopic != null) {
            addButton("打开名片", new ActionTask(21, this, archiveTopic));
        } else if (CodeParser.parseExternalLink(rawContent) != null) {
            addButton("打开外部网站", new CardAction(this, 1));
        }
        addButton("复制文本", new CardAction(this, 2));
    }

    /**
     * Needs the fragment resumed. No results re-render the scanner with a new hint; one result
     * opens its result screen directly; several open a picker. Example: 10 results give labels 1
     * to 8, while the click handler still receives the whole list.
     */
    public final void showScanResults(ArrayList<String> texts) {
        if (!isReady() || !isResumed()) return;
        if (texts.isEmpty()) {
            hintText = "没有识别到二维码，请重新选择或调整角度";
            renderScanner();
            return;
        }
        if (texts.size() == 1) {
            pushFragment(newInstance("result", texts.get(0)), "social:scan-result");
            return;
        }
        String[] labels = new String[Math.min(8, texts.size())];
        for (int i = 0; i < labels.length; i++) {
            String value = texts.get(i);
            labels[i] = (i + 1) + " · " + (CodeParser.parseCardLink(value) != null ? "你好呀名片" :
                    CodeParser.parseExternalLink(value) != null ? "外部网站" :
                            value.matches("0x[0-9a-fA-F]{40}") ? "链地址（需确认网络）" : "文本或暂不支持的二维码");
        }
        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog)
                .setTitle("选择二维码");
        DialogClickHandler handler = new DialogClickHandler(4, this, texts);
        AlertParams params = builder.params;
        params.items = labels;
        params.itemListener = handler;
        builder.setNegativeButton("取消", null);
        // Stored so onDestroyView can dismiss it.
        dialog = builder.show();
    }

    /**
     * Skips once state is saved, because committing a transaction after onSaveInstanceState
     * throws. The camera is stopped before the replace, and the tag names both the fragment and
     * its back stack entry.
     */
    public final void pushFragment(BaseFragment fragment, String tag) {
        if (!isReady() || getParentFragmentManager().isStateSaved() || !isResumed()) return;
        stopCamera();
        FragmentManager manager = getParentFragmentManager();
        FragmentTransaction tx = new FragmentTransaction(manager);
        tx.replace(R.id.contentFragment, fragment, tag);
        tx.addToBackStack(tag);
        tx.commit();
    }

    /**
     * The dialog is stored so onDestroyView dismisses it; it replaces the reference to any earlier
     * dialog.
     */
    public final void showError(String message) {
        if (!isReady()) return;
        DialogBuilder builder = new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog)
                .setTitle("操作未完成");
        builder.params.message = message;
        builder.setPositiveButton("知道了", null);
        dialog = builder.show();
    }

    public final void addTextRow(String title, String detail) {
        TextView row = new TextView(requireContext());
        // The detail goes on a second line only when it is non-empty.
        row.setText(new StringBuilder(title).append(detail.isEmpty() ? "" : "\n".concat(detail)).toString());
        row.setTextSize(17.0F);
        row.setTextColor(requireContext().getColor(R.color.nihaoya_text));
        row.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        // Text is selectable only on the result route, so scanned content can be selected there.
        row.setTextIsSelectable(route.equals("result"));
        container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Created disabled while loading; the click is routed through an ActionClickListener wrapping
     * the action. Returns the button so callers can change it further.
     */
    public final MaterialButton addButton(String label, Runnable action) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(label);
        button.setContentDescription(label);
        button.setMinHeight(dpToPx(48));
        button.setEnabled(!loading);
        button.setOnClickListener(new ActionClickListener(12, this, action));
        container.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * The container doubles as a view-alive marker; the owner check stops rendering after the
     * value from AppConfig no longer equals the saved owner.
     */
    public final boolean isReady() {
        return container != null && isAdded() &&
                owner != null && owner.equals(AppConfig.getTorvivia().A);
    }

    /**
     * Medium error correction, 12 px per module and a 4-module blank margin on every side.
     * Example: a 21-module code gives (21 + 8) × 12 = 348 px square; pixel x = 50 maps to 50 / 12
     * − 4 = 0, the first module, while x = 40 maps to −1 and stays white.
     */
    public static Bitmap encodeQrBitmap(String text) {
        QrCode qr = QrCode.encodeText(text, QrCode.Ecc.MEDIUM);
        int scale = 12, margin = 4, size = (qr.size + margin * 2) * scale;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int qrX = x / scale - margin, qrY = y / scale - margin;
                pixels[y * size + x] = qrX >= 0 && qrX < qr.size && qrY >= 0 && qrY < qr.size &&
                        qr.getModule(qrX, qrY) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * Null is inactive. expires_at is compared in seconds, and the URL must also parse as a card
     * link.
     */
    public static boolean isCardActive(JSONObject card) {
        return card != null && card.optBoolean("active") &&
                card.optLong("expires_at") > System.currentTimeMillis() / 1000 &&
                CodeParser.parseCardLink(card.optString("url")) != null;
    }

    /**
     * Null raw values are skipped as well. Sorting makes the result independent of detection
     * order: "b", "a", "b" becomes "a", "b".
     */
    public static ArrayList<String> uniqueSortedTexts(List<DetectionResult> results) {
        // Keeps non-empty values of at most 8 KiB, de-duplicated and in natural order.
        TreeSet<String> values = new TreeSet<>();
        for (DetectionResult result : results) {
            String value = result.barcode.rawValue();
            if (value != null && !value.isEmpty() &&
                    value.getBytes(StandardCharsets.UTF_8).length <= 8192) values.add(value);
        }
        return new ArrayList<>(values);
    }

    /**
     * Example: 16 dp at density 2.625 is 42 px after rounding.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
