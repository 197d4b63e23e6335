/*
 * Covers the login screen on its own: the last login and branding filled in at start, signing in
 * against the chat server that StandIns starts, errors for empty fields, a failed sign-in, the
 * forgot-password dialog, and the entry to invite registration. start and signIn are static so
 * that the registration tests can reuse them to reach this screen and drive it.
 */
package co.torvivia.tindroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import chat.nihaoya.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.Prefs;

/** The login screen at start, signing in against the stand-in chat server, forgot password, invite link. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The services start before each test, since every test builds a LoginActivity that signs
        // in or registers against them.
        StandIns.start(context);
    }

    static LoginActivity start() {
        // setup takes the activity through create, start, resume and visible; the idle that
        // follows runs posted work before the caller looks up views.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only fills in the fields and clicks; callers wait for any result from the server themselves.
     */
    static void signIn(LoginActivity activity, String login, String password) {
        ((EditText) activity.findViewById(R.id.editLogin)).setText(login);
        ((EditText) activity.findViewById(R.id.editPassword)).setText(password);
        activity.findViewById(R.id.signIn).performClick();
    }

    @Test
    public void startFillsLastLoginLogoAndTitle() {
        // commit writes synchronously, so the saved login exists before start() builds the
        // activity that reads it.
        context.getSharedPreferences(Prefs.defaultFileName(context), 0).edit().putString("pref_lastLogin", "bob").commit();
        LoginActivity activity = start();
        assertEquals("bob", ((EditText) activity.findViewById(R.id.editLogin)).getText().toString());
        assertEquals(context.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.appTitle)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.imageLogo)).getDrawable());
        // The branding setup view stays hidden on a normal start.
        assertEquals(View.GONE, activity.findViewById(R.id.brandingSetup).getVisibility());
    }

    @Test
    public void signInGoesToChatsSignedIn() throws Exception {
        LoginActivity activity = start();
        // The spaces around the login are trimmed before use: "alice" is what ends up saved below.
        signIn(activity, " alice ", "secret12345");
        // The button is disabled as soon as the request starts.
        assertTrue(!activity.findViewById(R.id.signIn).isEnabled());
        Intent[] next = new Intent[1];
        // Captures the started intent on the first poll that returns one, since each intent is
        // handed out only once.
        Driver.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ChatsActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(AppConfig.getTorvivia().w);
        assertNotNull(AppConfig.getTorvivia().A);
        // After a successful sign-in, the trimmed login is stored as the last login for the next
        // start.
        assertEquals("alice", context.getSharedPreferences(Prefs.defaultFileName(context), 0).getString("pref_lastLogin", null));
    }

    @Test
    public void emptyLoginOrPasswordShowsTheFieldsError() {
        LoginActivity activity = start();
        // A login of spaces only counts as empty and puts an error on the login field.
        signIn(activity, "  ", "secret12345");
        assertEquals(context.getString(R.string.login_required), ((EditText) activity.findViewById(R.id.editLogin)).getError());
        signIn(activity, "alice", "");
        assertEquals(context.getString(R.string.password_required), ((EditText) activity.findViewById(R.id.editPassword)).getError());
        // No request was sent for either empty field, so the button was never disabled.
        assertTrue(activity.findViewById(R.id.signIn).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheFailureAndGivesTheButtonBack() throws Exception {
        LoginActivity activity = start();
        signIn(activity, "alice", "wrong-password");
        View button = activity.findViewById(R.id.signIn);
        // The button coming back enabled marks the end of the failed attempt; only then are the
        // toast, the absence of a new activity and the unset flag checked.
        Driver.waitFor(button::isEnabled);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!AppConfig.getTorvivia().w);
    }

    @Test
    public void forgotPasswordShowsTheContactAdminDialog() {
        LoginActivity activity = start();
        activity.findViewById(R.id.forgotPassword).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("联系管理员", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void inviteRegisterOpensRegistration() {
        LoginActivity activity = start();
        activity.findViewById(R.id.inviteRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment sits under "invite-registration", the tag RegistrationTest uses to reach
        // its model.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("invite-registration") instanceof RegistrationFragment);
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("registration.invite"));
    }
}
