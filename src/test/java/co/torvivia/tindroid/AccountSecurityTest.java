/*
 * Robolectric tests that drive the app's screens through the Driver helpers. Three tests sign in,
 * open the security page with security(), and then change the password, copy the own id, or delete
 * a credential. The fourth starts from the login screen and answers each credential code in turn.
 * Codes are read by mail() from per-address files, and most tests end with Driver.settle.
 */
package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.click;
import static co.torvivia.tindroid.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.EditText;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.model.Credential;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

/** The security page (我 → 设置 → 账号与安全) and the sign-in's credential step, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Test
    public void aChangedPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        ChatsActivity home = security(Driver.signIn("eve", "secret-eve1", "我"));
        click(home, "修改密码");
        Driver.enter("secret-eve2");
        // Waits until a sign-in with the old password gets 401, so the new password is in force
        // before it is tried.
        waitFor(() -> Driver.loginCode("eve", "secret-eve1") == 401);
        Driver.settle();
        Driver.signIn("eve", "secret-eve2", "我");
        Driver.settle();
    }

    @Test
    public void theOwnIdIsCopied() throws Exception {
        ChatsActivity home = security(Driver.signIn("alice", "secret12345", "我"));
        // The row's label is the fixed prefix plus the client's A value, and afterwards the
        // clipboard must hold exactly that value.
        click(home, "我的ID：" + AppConfig.getTorvivia().A);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService("clipboard");
        assertEquals(AppConfig.getTorvivia().A, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        Driver.settle();
    }

    @Test
    public void oneOfTwoCredentialsIsDeleted() throws Exception {
        ChatsActivity home = Driver.signIn("fred", "secret-fred1", "我");
        // A second client for the same account adds two credentials before the page opens, so both
        // rows are listed.
        Driver.other("fred", "secret-fred1").c(null, null, null, null, false, null, new Credential[] {
                new Credential("email", "fred@example.com"), new Credential("tel", "+15550100")}).b();
        click(security(home), "tel：+15550100");
        Driver.press(DialogInterface.BUTTON_POSITIVE);
        // Waits for every row starting with the tel prefix to disappear, then requires the email
        // row to remain.
        waitFor(() -> Driver.find(home.getWindow().getDecorView(), "tel：") == null);
        Driver.waitForText(home, "email：fred@example.com");
        Driver.settle();
    }

    @Test
    public void aSignInAsksForEachCodeInTurnThenGoesHome() throws Exception {
        String uid = Driver.other("gwen", "secret-gwen1").A;
        Driver.other("gwen", "secret-gwen1").c(null, null, null, null, false, null,
                new Credential[] {new Credential("email", "gwen@example.com"), new Credential("tel", "+15550111")}).b();
        LoginActivity login = SignInTest.start();
        SignInTest.signIn(login, "gwen", "secret-gwen1");
        // A code that is not a mailed one ends the step: the code field disappears, and the
        // sign-in is run again from the start.
        code(login, "email：gwen@example.com", "000000x");
        waitFor(() -> login.findViewById(R.id.confirmationCode) == null);
        SignInTest.signIn(login, "gwen", "secret-gwen1");
        // Codes are asked for in order, email first and then tel, each being the last one mailed
        // to that credential.
        code(login, "email：gwen@example.com", mail("gwen@example.com"));
        code(login, "tel：+15550111", mail("+15550111"));
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        // Reaching home must leave the client's A equal to the value the second client showed
        // before sign-in.
        assertEquals(uid, AppConfig.getTorvivia().A);
    }

    /** Waits for the code step to name credential, then types code and taps 确认. */
    private static void code(LoginActivity login, String credential, String code) {
        // Waiting for the credential's text first ensures the code goes into that credential's
        // step and not the previous one.
        Driver.waitForText(login, credential);
        ((EditText) login.findViewById(R.id.confirmationCode)).setText(code);
        click(login.findViewById(R.id.confirm));
    }

    /** The last code mailed to address. */
    private static String mail(String address) throws Exception {
        // The last line is the current code. An empty file makes the next line throw
        // IndexOutOfBoundsException, and a missing file throws an IOException here.
        List<String> mail = Files.readAllLines(Path.of("target/standin/mailbox", address));
        return mail.get(mail.size() - 1);
    }

    /** Taps 设置, then 账号与安全, on the me page. */
    private static ChatsActivity security(ChatsActivity home) {
        click(home, "设置");
        click(home, "账号与安全");
        return home;
    }
}
