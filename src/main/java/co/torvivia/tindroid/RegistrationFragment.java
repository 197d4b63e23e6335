/*
 * Builds a three-stage registration screen in code from a model held by the activity: invite
 * verification, account details, then a completed or result page picked by model.mode.
 * onCreateView fetches the model, restores any pending registration record once per model and
 * returns an empty root layout. onViewCreated attaches the model's listener and a scan-result
 * listener, then calls renderStep. renderStep throws away every view and rebuilds it from model
 * fields, so the model, not view state, is the source of truth. The add helpers append to
 * formLayout in call order, so they depend on renderStep having just created it.
 */
package co.torvivia.tindroid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import chat.nihaoya.app.R;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

import unnamed.AppAlertDialog;
import unnamed.DialogBuilder;
import unnamed.BaseFragment;
import unnamed.CallbackAdapter;
import unnamed.ModelClassRef;
import unnamed.ClassRefs;
import unnamed.ModelExtras;
import unnamed.Checks;
import unnamed.EditorActionWatcher;
import unnamed.FragmentAction;
import unnamed.FragmentManager;
import unnamed.FragmentResultCallback;
import unnamed.HostActivity;
import unnamed.SystemBarsController;
import unnamed.SystemBarsController30;
import unnamed.SystemBarsController35;
import unnamed.ViewInsetsHandle;
import unnamed.LifecycleOwner;
import unnamed.LifecycleRegistry;
import unnamed.RegistrationRecord;
import unnamed.ResultEntry;
import unnamed.ResultLifecycleObserver;
import unnamed.TextChangeWatcher;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.ModelDefaults;
import unnamed.WalletStatusRunnable;

public final class RegistrationFragment extends BaseFragment {
    /**
     * Comes from the activity's model store, so it outlives this fragment's views and is shared
     * with anything else in the activity that asks for the same key.
     */
    public RegistrationModel model;
    /**
     * Set in onCreateView and nulled in onDestroyView; renderStep returns early while it is null.
     */
    public LinearLayout rootLayout;
    public LinearLayout formLayout;
    public ScrollView scrollView;
    /**
     * Kept so onDestroyView can dismiss a discard dialog that is still showing.
     */
    public AppAlertDialog dialog;
    /**
     * Maps field keys such as "login" or "password" to the inputs of the current render only;
     * renderStep and onDestroyView clear it.
     */
    public final HashMap<String, EditText> fieldViews = new HashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final HostActivity activity = requireActivity();
        // The provider is built on the activity's store, not the fragment's, which is what lets
        // model state survive this fragment being recreated.
        final ModelStore store = activity.getModelStore();
        final ModelFactory factory = ModelDefaults.defaultFactory(activity);
        final ModelExtras extras = ModelDefaults.defaultExtras(activity);
        final ModelProvider provider = new ModelProvider(store, factory, extras);
        final ModelClassRef key = ClassRefs.of(RegistrationModel.class);
        final String qualifiedName = key.getQualifiedName();
        // Local and anonymous classes have no qualified name, and without one no key can be built;
        // the null return only takes effect if the check call returns.
        if (qualifiedName == null) {
            Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        // The key is the prefix plus the qualified name, for example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:co.torvivia.tindroid.RegistrationModel",
        // the same form AndroidX uses for its default key.
        model = (RegistrationModel) provider.get(key,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // Restore a pending registration once per model.
        if (!model.started) {
            // Set before the lookup so that a throwing lookup is not retried on the next view
            // creation.
            model.started = true;
            try {
                RegistrationRecord pending = model.accountStore.getCurrent();
                model.registration = pending;
                // With no pending record the mode stays as the model already had it; with one, the
                // screen jumps to the result page for that login.
                if (pending != null) {
                    model.login = (String) pending.login;
                    model.mode = "result";
                }
            } catch (Exception e) {
                model.failed = true;
                model.mode = "result";
                // A null message becomes "" because renderStep calls isEmpty on errorMessage.
                model.errorMessage = e.getMessage() != null ? e.getMessage() : "";
            }
        }
        // Starts empty; renderStep fills it once onViewCreated runs.
        rootLayout = new LinearLayout(requireContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(color(R.color.nihaoya_bg));
        // Every view is rebuilt from the model, so view state is not saved.
        rootLayout.setSaveEnabled(false);
        requireActivity().getSupportActionBar().hide();
        // Tied to the view lifecycle owner, so the back-press callback is removed together with
        // the views.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new CallbackAdapter(this, 3));
        return rootLayout;
    }

    @Override
    public final void onDestroyView() {
        // Detaches the callback so the model stops reaching into this fragment after its views are
        // gone; onViewCreated installs a fresh one.
        if (model != null) model.listener = null;
        if (dialog != null) dialog.dismiss();
        dialog = null;
        // With rootLayout null, any render the model triggers later becomes a no-op.
        fieldViews.clear();
        rootLayout = null;
        formLayout = null;
        scrollView = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        final Window window = requireActivity().getWindow();
        final ViewInsetsHandle helper = new ViewInsetsHandle(rootLayout);
        final int sdk = Build.VERSION.SDK_INT;
        (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new SystemBarsController35(window, helper)
                : sdk >= Build.VERSION_CODES.R ? new SystemBarsController30(window, helper)
                : new SystemBarsController(window, helper))
                .setLightSystemBars(getResources().getBoolean(R.bool.nihaoya_light_system_bars));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Installed before the first renderStep, so model changes from then on can reach this
        // fragment.
        model.listener = new FragmentAction(this, 0);
        // Listen for the invitation scan result while the view lifecycle is alive.
        final FragmentManager manager = getParentFragmentManager();
        final LifecycleOwner owner = getViewLifecycleOwner();
        final FragmentResultCallback listener = new FragmentResultCallback(this, 16);
        // The owner is initialized before its lifecycleRegistry is read below.
        owner.initialize();
        final LifecycleRegistry lifecycle = owner.lifecycleRegistry;
        // No listener is registered once the view lifecycle is destroyed, so a late call leaves no
        // stale entry behind.
        if (lifecycle.state != Lifecycle.State.DESTROYED) {
            final ResultLifecycleObserver observer = new ResultLifecycleObserver(manager, listener, lifecycle);
            // Only one listener per key is kept: putting the new entry returns the old one, whose
            // observer is removed from its own lifecycle before the new observer is added.
            final ResultEntry previous = manager.resultListeners.put("registration-invitation-scan",
                    new ResultEntry(lifecycle, listener, observer));
            if (previous != null) {
                previous.lifecycle.removeObserver(previous.observer);
            }
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager",
                        "Setting FragmentResultListener with key registration-invitation-scan lifecycleOwner "
                                + lifecycle + " and listener " + listener);
            }
            lifecycle.addObserver(observer);
        }
        // First render; later renders are driven through the model listener and actions.
        renderStep();
    }

    /**
     * Ignored while a request is in flight. Only the details step asks first, since leaving it
     * loses typed data; every other mode leaves at once.
     */
    public final void confirmDiscard() {
        if (model.busy) return;
        if ("details".equals(model.mode)) {
            final DialogBuilder builder = new DialogBuilder(requireContext(), R.style.Nihaoya_Dialog)
                    .setTitle("放弃输入？");
            builder.params.message = "填写的资料将被清除，账号尚未创建。";
            // The positive button has no handler, so it just closes the dialog and keeps the form.
            builder.setPositiveButton("继续填写", null);
            builder.setNegativeButton("放弃输入", (d, w) -> {
                // The details go too, as the dialog says: the next open starts as a new model would.
                model.inviteCode = model.login = model.displayName = model.errorMessage = "";
                model.mode = "invite";
                // Clearing started makes the next onCreateView read the pending registration
                // record again.
                model.started = false;
                clearPasswordsAndPop();
            });
            // Stored so onDestroyView can dismiss it if the view goes away while it is open.
            dialog = builder.show();
        } else clearPasswordsAndPop();
    }

    public final void clearPasswordsAndPop() {
        // Checked again here because buttons on other pages call this directly while the model may
        // be busy.
        if (model.busy) return;
        // Clear the typed passwords before leaving.
        model.password = "";
        model.passwordConfirm = "";
        // Pops the activity's own fragment manager, not the parent manager used for the scan
        // result.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    public final void renderStep() {
        if (rootLayout == null) return;
        // The keyboard is hidden while the focused view still exists; after removeAllViews its
        // window token would no longer belong to a visible field.
        final View focused = requireActivity().getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        // Cleared together with the views so fieldViews never points at inputs that were removed.
        fieldViews.clear();
        rootLayout.removeAllViews();

        // Any mode other than invite, details or completed gets the result-page title.
        final String title = "invite".equals(model.mode) ? "验证邀请码"
                : "details".equals(model.mode) ? "填写注册资料"
                : "completed".equals(model.mode) ? "账号已创建" : "确认注册结果";

        final LinearLayout header = new LinearLayout(requireContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(color(R.color.nihaoya_surface));
        final Button back = new Button(requireContext());
        back.setText("返回");
        back.setMinHeight(dpToPx(48));
        back.setMinWidth(dpToPx(64));
        back.setEnabled(!model.busy);
        back.setTextColor(color(R.color.nihaoya_text));
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setOnClickListener((View v) -> confirmDiscard());
        // The 72dp back button is matched by a 72dp empty spacer on the right, so the weighted
        // title stays centered across the header.
        header.addView(back, new LinearLayout.LayoutParams(dpToPx(72), dpToPx(48)));
        final TextView headerTitle = new TextView(requireContext());
        headerTitle.setText(title);
        headerTitle.setTextSize(16);
        headerTitle.setTextColor(color(R.color.nihaoya_text));
        headerTitle.setGravity(Gravity.CENTER);
        headerTitle.setTypeface(null, Typeface.BOLD);
        header.addView(headerTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        header.addView(new View(requireContext()), new LinearLayout.LayoutParams(dpToPx(72), dpToPx(48)));
        rootLayout.addView(header);

        scrollView = new ScrollView(requireContext());
        scrollView.setFillViewport(true);
        scrollView.setSaveEnabled(false);
        // Zero height with weight 1 makes the scroll area take all height left under the header.
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        formLayout = new LinearLayout(requireContext());
        formLayout.setSaveEnabled(false);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        formLayout.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(24));
        scrollView.addView(formLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Completed and result both map to step 2, the last of the three.
        int activeStep = "invite".equals(model.mode) ? 0
                : "details".equals(model.mode) ? 1 : 2;
        // The third label reads differently only when that step is active.
        final String[] labels = {"邀请码", "资料", activeStep == 2 ? "结果/完成" : "完成"};
        final LinearLayout progress = new LinearLayout(requireContext());
        progress.setGravity(Gravity.CENTER_VERTICAL);
        progress.setMinimumHeight(dpToPx(32));
        // In details mode, for example, activeStep is 1 and the description reads "步骤 2 / 3，资料";
        // the labels are hidden from accessibility so the bar is read once.
        progress.setContentDescription("步骤 " + (activeStep + 1) + " / 3，" + labels[activeStep]);
        progress.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        for (int index = 0; index < 3; index++) {
            View segment = new View(requireContext());
            GradientDrawable segmentBackground = new GradientDrawable();
            // Segments up to and including the active step use the brand color; in details mode
            // segments 0 and 1 are filled and segment 2 is not.
            segmentBackground.setColor(color(index <= activeStep ? R.color.nihaoya_brand : R.color.nihaoya_border));
            segmentBackground.setCornerRadius(dpToPx(2));
            segment.setBackground(segmentBackground);
            progress.addView(segment, new LinearLayout.LayoutParams(0, dpToPx(4), 1));
            final TextView label = new TextView(requireContext());
            label.setText(labels[index]);
            label.setTextSize(10);
            label.setTextColor(color(R.color.nihaoya_secondary));
            label.setPadding(dpToPx(4), 0, dpToPx(4), 0);
            label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            progress.addView(label);
        }
        formLayout.addView(progress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final String step = "invite".equals(model.mode) ? "受邀注册"
                : "details".equals(model.mode) ? "完成注册" : "你好呀";
        addCaption(12, step);
        addTextView(24, color(R.color.nihaoya_text), title, true);
        if (!model.errorMessage.isEmpty()) {
            // The error color is chosen by night mode, a lighter red on dark backgrounds.
            final boolean dark = (getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            addTextView(14, Color.parseColor(dark ? "#FF9D93" : "#B4453C"), model.errorMessage, false)
                    .setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
        }
        // The default branch covers "result" and any mode string not listed here.
        switch (model.mode) {
            case "invite" -> {
                addCaption(16, "请输入朋友或管理员给你的邀请码，验证后继续填写资料。");
                addInputField("invite", "邀请码", model.inviteCode, false,
                        "请输入完整邀请码；验证不会自动创建账号。");
                // The label reflects busy, and addButton also disables every button while busy, so
                // the verify button cannot be pressed twice.
                addButton(() -> model.submitInvite(), model.busy ? "正在验证…" : "验证并继续",
                        "verify", true, true);
                addButton(new FragmentAction(this, 1), "扫描邀请码", "scan", false, true);
                addCaption(12, "扫描只用于填写邀请码，验证后才会继续。");
                addButton(this::confirmDiscard, "返回登录", "leave", false, true);
            }
            case "details" -> {
                addCaption(16, "设置用户名、昵称和密码。用户名是你的登录账号。");
                // The field keys passed here are the keys used in fieldViews and handed to the
                // text and editor-action watchers.
                addInputField("login", "用户名", model.login, false,
                        "4–24 位，以小写字母开头，只能使用小写字母、数字和下划线。");
                addInputField("name", "昵称", model.displayName, false, "1–40 个字符，可稍后修改。");
                addInputField("password", "密码", model.password, true, null);
                addInputField("confirmation", "确认密码", model.passwordConfirm, true, null);
                addButton(new FragmentAction(this, 2), "密码要求", "rules", false, true);
                addButton(() -> model.submitRegistration(), model.busy ? "正在创建账号…" : "创建账号",
                        "submit", true, true);
                addButton(() -> model.editInvitation(), "返回修改邀请码", "change-invite", false, true);
            }
            case "completed" -> {
                addCaption(16, "可以开始使用你好呀。钱包功能暂未开放，不影响聊天。");
                addCaption(16, "用户名：" + model.login);
                if (model.registration != null) addCaption(12, "请求编号：" + model.registration.credentialId);
                // Which hint appears depends on whether a password is still held in the model,
                // which clearPasswordsAndPop empties.
                addCaption(14, model.password.isEmpty()
                        ? "密码不会保留，请前往登录页用用户名和密码登录。"
                        : "使用刚设置的密码继续登录。");
                // Passed enabled=false, so the wallet button always shows dimmed and cannot be
                // clicked.
                addButton(new WalletStatusRunnable(4), "查看钱包状态", "wallet", false, false);
                addButton(new RegistrationAction(this, 1), "继续登录", "login", true, true);
                // Enabled only when the model holds a response with a non-null payload.
                addButton(new RegistrationAction(this, 0), "设置头像", "avatar", false,
                        model.response != null && model.response.payload != null);
                addCaption(12, "选择头像前需要先登录并确认是本人。");
                addButton(this::confirmDiscard, "关闭", "leave", false, true);
            }
            default -> {
                final boolean canCorrect = model.canRetry();
                // Precedence is failed first, then canRetry, then the save-the-request-number
                // message.
                addCaption(16, model.failed ? "本机恢复凭据暂不可用。不要重新注册。"
                        : canCorrect ? "注册未完成，请返回修改资料。"
                        : "请保存请求编号，稍后查询结果。结果未确认前不要重复注册。");
                if (model.registration != null) {
                    addCaption(16, "用户名：" + model.registration.login);
                    addCaption(12, "请求编号：" + model.registration.credentialId);
                }
                if (model.registration != null) {
                    addButton(() -> model.copyCredentialId(), "复制请求编号", "copy-request", false, true);
                }
                // When a retry is possible the correction button takes the primary slot instead of
                // the query button.
                if (canCorrect) {
                    addButton(model::editAccount, "返回修改资料", "correct", true, true);
                } else {
                    // Querying also needs a registration record and no restore failure, on top of
                    // the busy check in addButton.
                    addButton(() -> model.queryResult(), model.busy ? "正在查询注册结果…" : "查询结果",
                            "query", true, !model.failed && model.registration != null);
                }
                addButton(new RegistrationAction(this, 1), "尝试登录", "login", false, true);
                addButton(new FragmentAction(this, 6), "联系管理员", "admin", false, true);
                addButton(this::confirmDiscard, "离开页面", "leave", false, true);
            }
        }
    }

    /**
     * Appends a bold label, the input, then the optional helper caption, in that order, to
     * formLayout.
     */
    public final void addInputField(String field, String label, String value, boolean secret, String helper) {
        addTextView(12, color(R.color.nihaoya_secondary), label, true);
        final EditText edit = new EditText(requireContext());
        edit.setId(View.generateViewId());
        // Tags follow "registration." plus the field key, for example "registration.invite".
        edit.setTag("registration." + field);
        edit.setContentDescription(label);
        edit.setHint("请输入" + label);
        edit.setTextSize(16);
        edit.setTextColor(color(R.color.nihaoya_text));
        edit.setHintTextColor(color(R.color.nihaoya_secondary));
        edit.setSingleLine(true);
        edit.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        edit.setMinHeight(dpToPx(48));
        // View saving and autofill are both off; the text comes back from the model through
        // setText on each render.
        edit.setSaveEnabled(false);
        edit.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        // Both variants use the text class; secret fields add the password variation, all others
        // only turn off suggestions.
        edit.setInputType(InputType.TYPE_CLASS_TEXT
                | (secret ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        // The last field of each step, invite or confirmation, gets a Go action, while earlier
        // fields move on with Next.
        edit.setImeOptions(("invite".equals(field) || "confirmation".equals(field))
                ? EditorInfo.IME_ACTION_GO : EditorInfo.IME_ACTION_NEXT);
        // The value is set before the text watcher is attached, so filling in the model value does
        // not report an edit back to the model.
        edit.setText(value);
        edit.setEnabled(!model.busy);
        styleInputBackground(edit, false);
        // On each focus change the background is replaced, giving focused fields a thicker
        // brand-colored border.
        edit.setOnFocusChangeListener((view, focused) -> styleInputBackground(edit, focused));
        edit.addTextChangedListener(new TextChangeWatcher(this, field, 2));
        edit.setOnEditorActionListener(new EditorActionWatcher(this, field));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(12);
        edit.setLayoutParams(lp);
        fieldViews.put(field, edit);
        formLayout.addView(edit);
        if (helper != null) addCaption(12, helper);
    }

    /**
     * A new drawable is built on every call: a 2dp brand stroke when focused, a 1dp border stroke
     * otherwise, on a surface fill with 10dp corners.
     */
    public final void styleInputBackground(EditText edit, boolean focused) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color(R.color.nihaoya_surface));
        bg.setCornerRadius(dpToPx(10));
        bg.setStroke(dpToPx(focused ? 2 : 1),
                color(focused ? R.color.nihaoya_brand : R.color.nihaoya_border));
        edit.setBackground(bg);
    }

    public final void addCaption(int sizeSp, String text) {
        addTextView(sizeSp, color(R.color.nihaoya_secondary), text, false);
    }

    /**
     * Returns the view so a caller can set extra properties, as the error message does with its
     * live region.
     */
    public final TextView addTextView(int sizeSp, int color, String text, boolean emphasized) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        if (emphasized) view.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(12);
        view.setLayoutParams(lp);
        formLayout.addView(view);
        return view;
    }

    public final void addButton(Runnable action, String label, String name, boolean primary, boolean enabled) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setTextSize(14);
        button.setMinHeight(dpToPx(48));
        button.setContentDescription(label);
        button.setTag("registration." + name);
        button.setId(View.generateViewId());
        button.setCornerRadius(dpToPx(10));
        button.setBackgroundTintList(ColorStateList.valueOf(
                color(primary ? R.color.nihaoya_brand : R.color.nihaoya_surface)));
        button.setTextColor(color(primary ? R.color.nihaoya_on_brand : R.color.nihaoya_brand));
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dpToPx(8);
        button.setLayoutParams(lp);
        // A button is active only if the caller enabled it and the model is not busy; inactive
        // buttons are also drawn at 0.46 alpha.
        button.setEnabled(enabled && !model.busy);
        button.setAlpha((enabled && !model.busy) ? 1f : 0.46f);
        button.setOnClickListener((View v) -> action.run());
        formLayout.addView(button);
    }

    public final int dpToPx(float dp) {
        // Scales by display density and rounds, for example 48dp at density 2.75 is 132px and 16dp
        // at 2.75 is 44px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final int color(@androidx.annotation.ColorRes int resource) {
        // Uses requireContext, so it may only be called while the fragment is attached.
        return requireContext().getColor(resource);
    }
}
