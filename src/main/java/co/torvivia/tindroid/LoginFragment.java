/*
 * Runs the login screen. It fills the form from saved preferences, sets the system bars, and reads
 * a RegistrationModel from the host activity's model store. That model can hand over credentials
 * or an avatar-setup purpose from the registration flow. A sign-in tap checks the input, then
 * chains a Torvivia connect, a login action, LoginSuccessListener and SignInFailureHandler. The
 * signingIn flag and the disabled sign-in button block duplicate requests. onStart, onClick and
 * updateRegistrationPurpose look up the model under the same key, so they share one instance per
 * activity store.
 */
package co.torvivia.tindroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.Torvivia;

import unnamed.AppBar;
import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.DeferredAction;
import unnamed.DialogBuilder;
import unnamed.HostActivity;
import unnamed.MenuHandler;
import unnamed.ModelClassRef;
import unnamed.ModelDefaults;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.NavigationTarget;
import unnamed.Prefs;
import unnamed.RegistrationRecord;
import unnamed.SignInFailureHandler;
import unnamed.SystemBarsController;
import unnamed.SystemBarsController30;
import unnamed.SystemBarsController35;
import unnamed.TorviviaAction;
import unnamed.ViewInsetsHandle;

/**
 * This fragment offers login to the application.
 */
public class LoginFragment extends BaseFragment implements MenuHandler, View.OnClickListener {
    // Set while a sign-in request is in progress.
    public boolean signingIn = false;

    /**
     * Shows the app bar with the app name and no up arrow; onResume hides it again. The three
     * clickable views all go to onClick, which tells them apart by id.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBar toolbar = requireActivity().getSupportActionBar();
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(false);
            toolbar.setTitle(R.string.app_name);
            toolbar.show();
        }

        View fragmentContentView = inflater.inflate(R.layout.fragment_login, container, false);
        fragmentContentView.findViewById(R.id.signIn).setOnClickListener(this);
        fragmentContentView.findViewById(R.id.forgotPassword).setOnClickListener(this);
        fragmentContentView.findViewById(R.id.inviteRegister).setOnClickListener(this);
        return fragmentContentView;
    }

    /**
     * The controller is chosen by SDK level: VANILLA_ICE_CREAM and above, then R and above, else
     * the base one. onResume runs after onStart, so this resource-driven light-bars value replaces
     * the false that onStart sets while the screen is resumed.
     */
    @Override
    public final void onResume() {
        Window window = requireActivity().getWindow();
        View view = requireView();
        ViewInsetsHandle insetsHandle = new ViewInsetsHandle(view);
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new SystemBarsController35(window, insetsHandle)
                : sdk >= Build.VERSION_CODES.R ? new SystemBarsController30(window, insetsHandle)
                : new SystemBarsController(window, insetsHandle))
                .setLightSystemBars(getResources().getBoolean(R.bool.nihaoya_light_system_bars));

        final AppBar actionBar = requireActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        superCalled = true;
    }

    /**
     * Returns false, so this handler consumes no menu item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public final void onStart() {
        // Runs again on each start, so the last saved login is shown again after returning to this
        // screen.
        setupViews(requireActivity()); // Fill in the saved login and branding.

        // Reset the system bar appearance.
        Window window = requireActivity().getWindow();
        View view = requireView();
        ViewInsetsHandle insetsHandle = new ViewInsetsHandle(view);
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new SystemBarsController35(window, insetsHandle)
                : sdk >= Build.VERSION_CODES.R ? new SystemBarsController30(window, insetsHandle)
                : new SystemBarsController(window, insetsHandle))
                .setLightSystemBars(false);

        superCalled = true;

        // A fresh ModelProvider over the activity's store gives back the stored RegistrationModel
        // when one exists under this key. The key matches the androidx ViewModelProvider
        // default-key format.
        HostActivity host = requireActivity();
        ModelStore store = host.getModelStore();
        ModelFactory factory = ModelDefaults.defaultFactory(host);
        ModelExtras extras = ModelDefaults.defaultExtras(host);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ModelClassRef modelClass = ClassRefs.of(RegistrationModel.class);
        String className = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name; that case falls through to the
        // Checks.illegalArgument call below.
        if (className != null) {
            RegistrationModel registrationModel = (RegistrationModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // Pre-fill credentials handed over through the registration model.
            NavigationTarget pending = registrationModel.nextScreen;
            if (pending != null) {
                String password = pending.password;
                String login = pending.login;
                // Clears the hand-off so a later onStart does not refill the fields or queue the
                // deferred action again.
                registrationModel.nextScreen = null;
                Context context = requireContext();
                // Saves the login as pref_lastLogin so setupViews shows it on later starts.
                context.getSharedPreferences(Prefs.defaultFileName(context), Context.MODE_PRIVATE)
                        .edit().putString("pref_lastLogin", login).apply();
                ((EditText) requireView().findViewById(R.id.editLogin)).setText(login);
                ((EditText) requireView().findViewById(R.id.editPassword)).setText(password == null ? "" : password);
                // The DeferredAction is queued on the sign-in button only when a password came
                // with the hand-off; with no password, the user types one.
                if (password != null) {
                    requireView().findViewById(R.id.signIn).post(new DeferredAction(this, 18));
                }
            }
            // Runs even when nothing was handed over, so the purpose panel always matches the
            // model's current token and destination.
            updateRegistrationPurpose();
            return;
        }
        Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * The menu handler is bound to the view lifecycle at RESUMED, so it is active only while this
     * fragment's view is resumed.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        HostActivity activity = requireActivity();

        // Set callback for handling action bar clicks.
        activity.addMenuHandler(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        // setupViews returns early if fragmentView is not set yet; onStart calls it again.
        setupViews(activity);

        // The password field keeps no saved instance state, so a recreated view does not restore a
        // typed password.
        view.findViewById(R.id.editPassword).setSaveEnabled(false);
    }

    @Override
    public final void onClick(View view) {
        // Disable double taps.
        if (signingIn) {
            return;
        }

        LoginActivity activity = (LoginActivity) requireActivity();
        // Only shows an information dialog with one dismiss button; no request is sent.
        if (view.getId() == R.id.forgotPassword) {
            DialogBuilder builder = new DialogBuilder(activity).setTitle("联系管理员");
            builder.params.message = "密码找回服务尚未配置。请联系邀请你的人或管理员协助处理；应用不会发送找回邮件或短信。";
            builder.setPositiveButton("知道了", null);
            builder.show();
            return;
        }
        if (view.getId() == R.id.inviteRegister) {
            // Switches the host activity to the invite-registration fragment with no arguments.
            activity.showFragment("invite-registration", null);
            return;
        }

        EditText loginEdit = activity.findViewById(R.id.editLogin);
        EditText passwordEdit = activity.findViewById(R.id.editPassword);

        // The login is trimmed but the password is not, so " bob " becomes "bob" while spaces in a
        // password are kept.
        String login = loginEdit.getText().toString().trim();
        if (login.isEmpty()) {
            // Validation failures return before signingIn is set, so the user can fix the field
            // and tap again.
            loginEdit.setError(getString(R.string.login_required));
            return;
        }

        String password = passwordEdit.getText().toString();
        if (password.isEmpty()) {
            passwordEdit.setError(getString(R.string.password_required));
            return;
        }

        final Button signIn = activity.findViewById(R.id.signIn);
        // The flag and the disabled button together block further sign-in taps while the request
        // runs.
        signingIn = true;
        signIn.setEnabled(false);

        final SharedPreferences preferences = activity.getSharedPreferences(Prefs.defaultFileName(activity), Context.MODE_PRIVATE);
        // Missing preferences fall back to TindroidApp's default host name, with TLS on.
        String hostName = preferences.getString("pref_hostName", TindroidApp.getDefaultHostName());
        boolean tls = preferences.getBoolean("pref_useTLS", true);

        final Torvivia torvivia = AppConfig.getTorvivia();
        ModelStore store = activity.getModelStore();
        ModelFactory factory = ModelDefaults.defaultFactory(activity);
        ModelExtras extras = ModelDefaults.defaultExtras(activity);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ModelClassRef modelClass = ClassRefs.of(RegistrationModel.class);
        String className = modelClass.getQualifiedName();
        if (className != null) {
            final RegistrationModel registrationModel = (RegistrationModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            // Token, destination and confirmed registration are read once at tap time and handed
            // to LoginSuccessListener together with the model itself.
            final String confirmedToken = registrationModel.confirmedToken;
            final RegistrationModel.Destination pendingDestination = registrationModel.destination;
            final RegistrationRecord pendingRegistration = registrationModel.confirmedRegistration;
            // connect gets the saved host and TLS setting; TorviviaAction is built with the
            // trimmed login and the raw password. The last stage passes only a failure handler,
            // which gets the fragment, the activity and the sign-in button.
            torvivia.connect(hostName, tls, false)
                    .thenApply(new TorviviaAction(torvivia, 1, login, password), null)
                    .thenApply(new LoginSuccessListener(this, confirmedToken, torvivia, activity, signIn, registrationModel,
                            pendingRegistration, preferences, login, password, pendingDestination), null)
                    .thenApply(null, new SignInFailureHandler(this, activity, signIn, 0));
            return;
        }
        Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Reads the saved login first, then does nothing if there is no view yet or the activity is
     * finishing or destroyed.
     */
    public final void setupViews(HostActivity activity) {
        SharedPreferences pref = activity.getSharedPreferences(Prefs.defaultFileName(activity), Context.MODE_PRIVATE);
        String lastLogin = pref.getString("pref_lastLogin", null);

        View rootView = fragmentView;
        if (rootView == null || activity.isFinishing() || activity.isDestroyed()) {
            // View not ready yet.
            return;
        }

        // An empty or missing saved login leaves whatever is already in the field.
        if (!TextUtils.isEmpty(lastLogin)) {
            // Assign saved login to loginEdit view.
            TextView loginEdit = rootView.findViewById(R.id.editLogin);
            if (loginEdit != null) {
                loginEdit.setText(lastLogin);
            }
        }

        // The branding views are hidden, and the logo and title are set from app resources.
        rootView.findViewById(R.id.brandingSetup).setVisibility(View.GONE);
        rootView.findViewById(R.id.byTorvivia).setVisibility(View.GONE);
        ((AppCompatImageView) rootView.findViewById(R.id.imageLogo)).setImageResource(R.drawable.nihaoya_mark);
        ((TextView) rootView.findViewById(R.id.appTitle)).setText(R.string.app_name);
    }

    /**
     * Rebuilds the registration-purpose panel from the shared RegistrationModel; does nothing
     * before the view exists.
     */
    public final void updateRegistrationPurpose() {
        View rootView = fragmentView;
        if (rootView == null) {
            return;
        }

        HostActivity host = requireActivity();
        ModelStore store = host.getModelStore();
        ModelFactory factory = ModelDefaults.defaultFactory(host);
        ModelExtras extras = ModelDefaults.defaultExtras(host);
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ModelClassRef modelClass = ClassRefs.of(RegistrationModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        RegistrationModel registrationModel = (RegistrationModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
        LinearLayout purpose = rootView.findViewById(R.id.registrationPurpose);
        // Clearing first keeps repeated calls from each start from stacking duplicate notes and
        // buttons.
        purpose.removeAllViews();

        // The panel shows only when there is a confirmed token and the destination is AVATAR;
        // either one alone hides it.
        boolean avatarPurpose = registrationModel.confirmedToken != null
                && registrationModel.destination == RegistrationModel.Destination.AVATAR;
        purpose.setVisibility(avatarPurpose ? View.VISIBLE : View.GONE);
        Button signIn = rootView.findViewById(R.id.signIn);
        // The button label also changes with the purpose, so it is reset to the plain label
        // whenever the panel is hidden.
        signIn.setText(avatarPurpose ? "登录并继续" : "登录");
        if (!avatarPurpose) {
            return;
        }

        // The two notes are added as 16sp text views in the app's text color.
        String[] notes = {
                "登录后设置头像",
                "请用刚注册的账号登录，确认是本人后才能修改头像。"
        };
        for (String note : notes) {
            TextView text = new TextView(requireContext());
            text.setText(note);
            text.setTextSize(16);
            text.setTextColor(requireContext().getColor(R.color.nihaoya_text));
            purpose.addView(text);
        }

        String[] labels = {"只登录，不设置头像", "取消头像设置"};
        for (String label : labels) {
            Button action = new Button(requireContext());
            action.setText(label);
            action.setAllCaps(false);
            // A 48dp minimum height in pixels, for example 48 × 2.0 = 96 px, or round(48 × 1.5) =
            // 72 px.
            action.setMinHeight(Math.round(48 * getResources().getDisplayMetrics().density));
            purpose.addView(action, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each listener gets its button's label along with the model, which is what tells the
            // two actions apart.
            action.setOnClickListener(new PurposeActionListener(this, label, registrationModel));
        }
    }

    /**
     * The sign-up menu item is inflated but hidden; the screen's visible route to registration is
     * the invite link handled in onClick.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_login, menu);
        menu.findItem(R.id.action_signup).setVisible(false);
    }

}
