package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.click;
import static co.torvivia.tindroid.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.model.Credential;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

/** Job 28: the security page (我 → 设置 → 账号与安全) and the sign-in's credential step, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Test
    public void aChangedPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        ChatsActivity home = security(Driver.signIn("eve", "secret-eve1", "我"));
        click(home, "修改密码");
        Driver.enter("secret-eve2");
        waitFor(() -> Driver.loginCode("eve", "secret-eve1") == 401);
        Driver.settle();
        Driver.signIn("eve", "secret-eve2", "我");
        Driver.settle();
    }

    @Test
    public void oneOfTwoCredentialsIsDeleted() throws Exception {
        ChatsActivity home = Driver.signIn("fred", "secret-fred1", "我");
        Driver.other("fred", "secret-fred1").c(null, null, null, null, false, null, new Credential[] {
                new Credential("email", "fred@example.com"), new Credential("tel", "+15550100")}).b();
        click(security(home), "tel：+15550100");
        Driver.press(DialogInterface.BUTTON_POSITIVE);
        Driver.back(home, 1);
        click(home, "账号与安全");
        Driver.waitForText(home, "email：fred@example.com");
        assertNull(Driver.find(home.getWindow().getDecorView(), "tel："));
        Driver.settle();
    }

    @Test
    public void aSignInWaitsForTheEmailsCodeThenGoesHome() throws Exception {
        String uid = Driver.other("gwen", "secret-gwen1").A;
        Driver.other("gwen", "secret-gwen1").c(null, null, null, null, false, null,
                new Credential[] {new Credential("email", "gwen@example.com")}).b();
        StandIns.start(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editLogin)).setText("gwen");
        ((EditText) login.findViewById(R.id.editPassword)).setText("secret-gwen1");
        click(login.findViewById(R.id.signIn));
        waitFor(() -> login.findViewById(R.id.confirmationCode) != null);
        code(login, "000000x");
        waitFor(() -> login.getString(R.string.failed_credential_confirmation).equals(ShadowToast.getTextOfLatestToast()));
        List<String> mail = Files.readAllLines(Path.of("target/standin/mailbox/gwen@example.com"));
        code(login, mail.get(mail.size() - 1));
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        assertEquals(uid, AppConfig.getTorvivia().A);
    }

    private static void code(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.confirmationCode)).setText(code);
        click(login.findViewById(R.id.confirm));
    }

    /** Taps 设置, then 账号与安全, on the me page. */
    private static ChatsActivity security(ChatsActivity home) {
        click(home, "设置");
        click(home, "账号与安全");
        return home;
    }
}
