/*
 * Exercises invite registration end to end: verifying a code, filling in details, submitting to
 * the registration service that StandIns starts, then continuing to sign-in or the avatar step,
 * correcting a taken login, resuming after a restart, and discarding input. The helpers build on
 * each other. verify opens registration from the login screen and waits for the details step;
 * details fills the four fields; register chains both with a submit and waits for the created
 * message. Controls are found by tags with the "registration." prefix, shown text is matched by
 * walking the view tree, and model() reaches into the fragment's RegistrationModel to check what
 * it holds.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.nihaoya.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;

/** Invite registration against the stand-in registration service, and signing in after it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        activity = SignInTest.start();
    }

    /**
     * Static so that code holding only an activity can use it; the prefix lets tests pass short
     * names such as "login".
     */
    static View find(LoginActivity activity, String name) {
        return activity.getWindow().getDecorView().findViewWithTag("registration." + name);
    }

    View find(String name) {
        return find(activity, name);
    }

    void type(String field, String text) {
        ((EditText) find(field)).setText(text);
    }

    void click(String name) {
        assertTrue(name + " enabled", find(name).isEnabled());
        find(name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the registration screen shows text. */
    boolean shows(String text) {
        return contains(activity.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first search for a TextView whose whole text equals text exactly, so a longer
     * message that merely contains it does not match. EditText is a TextView, so typed input
     * counts as well: after typing "Carol" into the name field, shows("Carol") is true. A view
     * that is neither a TextView nor a ViewGroup, or a group with no children, gives false.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** From the login screen through a verified invite code to the details step. */
    void verify(String code) throws Exception {
        // Must be called on the login screen, since it presses the invite-register button there.
        activity.findViewById(R.id.inviteRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type("invite", code);
        click("verify");
        // The details step is recognised by the appearance of the login field; verification waits
        // on the service, so it is polled rather than idled once.
        waitFor(() -> find("login") != null);
    }

    void details(String login, String password) {
        type("login", login);
        // The display name is fixed and the confirmation always repeats the password, so only the
        // login and password vary between callers.
        type("name", "Carol");
        type("password", password);
        type("confirmation", password);
    }

    /** Registers login with a fresh invite code, up to the completed step. */
    void register(String login) throws Exception {
        verify(StandIns.nextInvite());
        details(login, "carol-pass-123");
        click("submit");
        waitFor(() -> shows("账号已创建"));
    }

    RegistrationModel model() {
        // Throws if no fragment is attached under "invite-registration", because the lookup gives
        // null and its field is then read.
        return ((RegistrationFragment) activity.getSupportFragmentManager().findFragmentByTag("invite-registration")).model;
    }

    @Test
    public void verifiedInviteCodeLeadsToDetailsAndTheCodeCanBeChanged() throws Exception {
        String code = StandIns.nextInvite();
        verify(code);
        assertTrue(shows("填写注册资料"));
        // Changing the code returns to the first step with the verified code still in the field.
        click("change-invite");
        assertEquals(code, ((EditText) find("invite")).getText().toString());
    }

    @Test
    public void malformedAndUnknownCodesAreRefusedWithTheirMessages() throws Exception {
        activity.findViewById(R.id.inviteRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type("invite", "short-code");
        // A code that is too short is refused at once: the message is checked right after the
        // click, with no waitFor.
        click("verify");
        assertTrue(shows("请输入完整的邀请码。"));
        // A full-length code that the service does not know is refused only once the service
        // answers, hence the wait; the invite field stays on screen.
        type("invite", "nihaoya-invite-code-9999");
        click("verify");
        waitFor(() -> shows("邀请码无效，请核对后重试。"));
        assertNotNull(find("invite"));
    }

    @Test
    public void detailsAreCheckedOnTheDevice() throws Exception {
        verify(StandIns.nextInvite());
        // Each row holds login, password, confirmation and expected message, and breaks one rule:
        // a login that starts with a digit, a password that is too short, a leading space, or a
        // confirmation that does not match.
        String[][] cases = {
                {"9carol", "carol-pass-123", "carol-pass-123", "用户名需 4–24 位，以小写字母开头，只能使用小写字母、数字和下划线。"},
                {"carol", "short", "short", "密码需为 10–128 位。"},
                {"carol", " carol-pass-123", " carol-pass-123", "密码首尾不能有空格，请修改后重试。"},
                {"carol", "carol-pass-123", "carol-pass-124", "两次输入的密码不一致，请重新确认。"},
        };
        for (String[] c : cases) {
            type("login", c[0]);
            type("name", "Carol");
            type("password", c[1]);
            type("confirmation", c[2]);
            click("submit");
            assertTrue(c[3], shows(c[3]));
            // registration stays null, so no request was opened for a form refused on the device.
            assertNull(model().registration);
        }
    }

    @Test
    public void createdAccountSignsInOnItsOwnAfterContinueToLogin() throws Exception {
        register("carol_one");
        click("login");
        // LoginFragment gets the login and password and signs in with them.
        assertEquals("carol_one", ((EditText) activity.findViewById(R.id.editLogin)).getText().toString());
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda both poll and keep the intent; getNextStartedActivity
        // hands each intent out once, so it has to be captured the first time it is non-null.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ChatsActivity.class.getName(), next[0].getComponent().getClassName());
        // The same client flag that SignInTest checks after a manual sign-in.
        assertTrue(AppConfig.getTorvivia().w);
    }

    @Test
    public void avatarDestinationShowsThePurposePanelThenTheAvatarStep() throws Exception {
        register("carol_two");
        click("avatar");
        LinearLayout panel = activity.findViewById(R.id.registrationPurpose);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Children 0 and 2 carry the two option labels checked here; children 1 and 3 are counted
        // but not inspected.
        assertEquals(4, panel.getChildCount());
        assertEquals("登录后设置头像", ((TextView) panel.getChildAt(0)).getText().toString());
        assertEquals("只登录，不设置头像", ((TextView) panel.getChildAt(2)).getText().toString());
        // The avatar fragment is added after the panel shows, so the test waits for it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("avatar") != null);
    }

    @Test
    public void takenLoginIsCorrectedUnderTheSameRequest() throws Exception {
        verify(StandIns.nextInvite());
        // "alice" is a login that the service already holds, so the submit comes back taken.
        details("alice", "carol-pass-123");
        click("submit");
        waitFor(() -> shows("这个用户名已被使用，请换一个。"));
        // Kept in order to prove that the corrected submit reuses this request instead of opening
        // a new one.
        String request = (String) model().registration.credentialId;
        // Correcting keeps the other details, so only the login is typed again before the submit.
        click("correct");
        type("login", "carol_three");
        click("submit");
        waitFor(() -> shows("账号已创建"));
        assertEquals(request, model().registration.credentialId);
    }

    void restart() throws Exception {
        // Builds a new activity and reopens registration, so anything the next screen shows has
        // been kept outside the finished activity.
        activity.finish();
        activity = SignInTest.start();
        activity.findViewById(R.id.inviteRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingRegistrationIsCorrectedAfterARestartThenRestoredQueriedAndItsNumberCopied() throws Exception {
        verify(StandIns.nextInvite());
        details("alice", "carol-pass-123");
        click("submit");
        waitFor(() -> shows("这个用户名已被使用，请换一个。"));
        String request = (String) model().registration.credentialId;
        // The restarted device no longer holds the invite code; the service knows it by the request.
        restart();
        // The correct control is available right after the restart, so the pending request
        // outlived the old activity; all details are typed again.
        click("correct");
        details("carol_four", "carol-pass-123");
        click("submit");
        waitFor(() -> shows("账号已创建"));
        restart();
        // After the second restart the screen offers to confirm the result, not the
        // incomplete-registration message, and it shows the same request number.
        assertTrue(shows("确认注册结果"));
        assertFalse(shows("注册未完成，请返回修改资料。"));
        assertTrue(shows("请求编号：" + request));
        click("copy-request");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The clipboard holds exactly the request id, without the label shown before it on screen.
        assertEquals(request, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Querying asks the service again and reaches the created message.
        click("query");
        waitFor(() -> shows("账号已创建"));
    }

    @Test
    public void leavingTheDetailsStepAsksBeforeDiscarding() throws Exception {
        verify(StandIns.nextInvite());
        details("carol", "carol-pass-123");
        // Captured before leaving, because model() would fail once the fragment is gone.
        RegistrationModel model = model();
        // Back on the details step asks for confirmation instead of leaving at once.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("放弃输入？", shadowOf(dialog).getTitle().toString());
        // The negative button discards the input: the fragment goes, the held model's password is
        // cleared, and the login screen returns.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either no fragment under the tag or one that is no longer added counts as gone.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("invite-registration") != null
                && activity.getSupportFragmentManager().findFragmentByTag("invite-registration").isAdded());
        assertEquals("", model.password);
        assertNotNull(activity.findViewById(R.id.signIn));
        // Opened again, it starts afresh at the invite code.
        activity.findViewById(R.id.inviteRegister).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows("验证邀请码"));
        // The invite field is empty on reopening, so no code survived the discard.
        assertEquals("", ((EditText) find("invite")).getText().toString());
    }
}
