package co.torvivia.tindroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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
        ChatsActivity home = security("eve", "secret-eve1");
        SocialDriver.click(home, "修改密码");
        SocialPages.enter("secret-eve2");
        SocialDriver.waitFor(() -> Chat.loginCode("eve", "secret-eve2") == 200);
        LoginActivity old = login("eve", "secret-eve1");
        SocialDriver.waitFor(() -> old.findViewById(R.id.signIn).isEnabled());
        assertNull(shadowOf(old).getNextStartedActivity());
        home(login("eve", "secret-eve2"));
    }

    @Test
    public void oneOfTwoCredentialsIsDeleted() throws Exception {
        home(login("fred", "secret-fred1"));
        Chat.other("fred", "secret-fred1").c(null, null, null, null, false, null, new Credential[] {
                new Credential("email", "fred@example.com"), new Credential("tel", "+15550100")}).b();
        ChatsActivity home = security(null, null);
        SocialDriver.click(home, "tel：+15550100");
        SocialPages.press(DialogInterface.BUTTON_POSITIVE);
        SocialPages.back(home, 1);
        SocialDriver.click(home, "账号与安全");
        SocialDriver.waitForText(home, "email：fred@example.com");
        assertNull(SocialDriver.find(home.getWindow().getDecorView(), "tel："));
    }

    @Test
    public void aSignInWaitsForTheEmailsCodeThenGoesHome() throws Exception {
        String uid = Chat.other("gwen", "secret-gwen1").A;
        Chat.other("gwen", "secret-gwen1").c(null, null, null, null, false, null,
                new Credential[] {new Credential("email", "gwen@example.com")}).b();
        LoginActivity login = login("gwen", "secret-gwen1");
        SocialDriver.waitFor(() -> login.findViewById(R.id.confirmationCode) != null);
        code(login, "000000x");
        SocialDriver.waitFor(() -> login.getString(R.string.failed_credential_confirmation).equals(ShadowToast.getTextOfLatestToast()));
        code(login, mail("gwen@example.com"));
        home(login);
        assertEquals(uid, AppConfig.getTorvivia().A);
    }

    /** The last code that the stand-in chat server sent to address. */
    static String mail(String address) throws Exception {
        List<String> lines = Files.readAllLines(Path.of("target/standin/mailbox", address));
        return lines.get(lines.size() - 1);
    }

    private static void code(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.confirmationCode)).setText(code);
        login.findViewById(R.id.confirm).performClick();
    }

    static LoginActivity login(String name, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editLogin)).setText(name);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.signIn).performClick();
        return login;
    }

    static Intent home(LoginActivity login) throws Exception {
        Intent[] next = new Intent[1];
        SocialDriver.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    private static ChatsActivity security(String name, String password) throws Exception {
        if (name != null) home(login(name, password));
        ChatsActivity.tabIndex = 3;
        ChatsActivity home = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        SocialDriver.click(home, "设置");
        SocialDriver.click(home, "账号与安全");
        return home;
    }
}
