package co.torvivia.tindroid;

import static co.torvivia.tindroid.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.Credential;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActionClickListener;
import unnamed.ContinuationHolder;
import unnamed.DialogClickHandler;
import unnamed.MultiTaskRunnable;
import unnamed.ViewHolderOwner;

/** Job 28: account security (change password, delete a credential, confirm a credential). */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Test
    public void changePasswordSignsInWithTheNewOneOnly() throws Exception {
        session("eve", "secret-eve1");
        ChatsActivity activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        AccSecurityFragment security = show(activity, new AccSecurityFragment());

        new ActionClickListener(2, security, activity).onClick(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty password is refused on the device.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.failed_empty_password), ShadowToast.getTextOfLatestToast());

        new ActionClickListener(2, security, activity).onClick(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.enterPassword)).setText("secret-eve2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> signsIn("eve", "secret-eve2"));
        assertFalse(signsIn("eve", "secret-eve1"));
    }

    @Test
    public void deleteCredentialLetsTheAccountSignInAgain() throws Exception {
        Torvivia client = session("fred", "secret-fred1");
        Credential email = new Credential("email", "fred@example.com");
        client.c(null, null, null, null, false, null, new Credential[]{email}).b();
        // An unconfirmed credential holds the next sign-in at "validate credentials".
        assertEquals(300, loginCode("fred", "secret-fred1"));
        ChatsActivity activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();

        new DialogClickHandler(0, email, activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> loginCode("fred", "secret-fred1") == 200);

        // Deleting it again: the server has none, and the failure shows.
        new DialogClickHandler(0, email, activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "credential not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void confirmCredentialWithAWrongCodeShowsTheFailure() throws Exception {
        Torvivia client = session("gwen", "secret-gwen1");
        client.c(null, null, null, null, false, null, new Credential[]{new Credential("email", "gwen@example.com")}).b();
        ChatsActivity activity = Robolectric.buildActivity(ChatsActivity.class).setup().get();
        AccCredFragment cred = show(activity, new AccCredFragment());
        cred.code = "000000x";
        Button confirm = new Button(activity);
        AtomicBoolean confirmed = new AtomicBoolean();

        new MultiTaskRunnable(new ViewHolderOwner(cred), confirm, new Credential("email", "gwen@example.com"), activity,
                new ContinuationHolder(() -> confirmed.set(true)), 0).run();
        assertTrue(confirm.isEnabled());
        assertEquals("gwen@example.com", cred.credentialValue);
        waitFor(() -> activity.getString(R.string.failed_credential_confirmation).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirmed.get());
        assertEquals(300, loginCode("gwen", "secret-gwen1"));
    }

    private static boolean signsIn(String login, String password) {
        return loginCode(login, password) == 200;
    }
}
