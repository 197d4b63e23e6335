/*
 * Tests the background sign-in from a saved device account in two ways. One runs after restarting
 * the app, and the other runs ActionTask kind 28 directly on accounts made by hand. saved() builds
 * those accounts in Robolectric's shadow AccountManager, using the token and expiry keys that the
 * asserts read back.
 */
package co.torvivia.tindroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionTask;
import unnamed.AppConfig;

/** The background sign-in with the device account's saved token (ActionTask kind 28). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSignInTest {
    private static final String TOKEN = "co.torvivia.token";
    private static final String EXPIRES = "co.torvivia.token_expires";
    private final TindroidApp app = (TindroidApp) RuntimeEnvironment.getApplication();
    private final AccountManager accounts = AccountManager.get(app);

    @Test
    public void aSignInIsResumedInTheBackgroundAtTheNextStart() throws Exception {
        Driver.signIn("cleo", "secret-cleo1", "我");
        Driver.settle();
        String uid = AppConfig.getTorvivia().A;
        // The process starts again: a new client, signed in by the saved device account alone.
        app.onCreate();
        // Waits for the new client's w to become true; its A must then match the value from before
        // the restart.
        Driver.waitFor(() -> AppConfig.getTorvivia().w);
        assertEquals(uid, AppConfig.getTorvivia().A);
    }

    @Test
    public void aRefusedTokenIsDroppedAndANetworkFailureKeepsIt() throws Exception {
        StandIns.start(app);
        // Set one minute ahead, so the expiry cannot be why the first account is refused.
        long later = System.currentTimeMillis() + 60000;
        Account refused = saved("usrRefused", "no-such-token", later);
        new ActionTask(28, app, refused.name).run();
        // A refused token removes both the expiry and the token from the account.
        assertNull(accounts.getUserData(refused, EXPIRES));
        assertNull(accounts.peekAuthToken(refused, TOKEN));

        // The B value of a second signed-in client is stored as the token, yet it is dropped
        // because its expiry lies a second in the past.
        Account expired = saved("usrExpired", Driver.other("cleo", "secret-cleo1").B, System.currentTimeMillis() - 1000);
        new ActionTask(28, app, expired.name).run();
        assertNull(accounts.getUserData(expired, EXPIRES));
        assertNull(accounts.peekAuthToken(expired, TOKEN));

        // commit writes the host preference synchronously, so the next task already uses the new
        // host.
        app.getSharedPreferences(unnamed.Prefs.defaultFileName(app), 0).edit().putString("pref_hostName", "127.0.0.1:1").commit();
        Account offline = saved("usrOffline", "some-token", later);
        new ActionTask(28, app, offline.name).run();
        // When the host cannot be reached, the token and expiry stay exactly as saved and A stays
        // null.
        assertEquals(String.valueOf(later), accounts.getUserData(offline, EXPIRES));
        assertEquals("some-token", accounts.peekAuthToken(offline, TOKEN));
        assertNull(AppConfig.getTorvivia().A);
    }

    private Account saved(String name, String token, long expires) {
        Account account = new Account(name, "chat.nihaoya.account");
        shadowOf(accounts).addAccount(account);
        accounts.setAuthToken(account, TOKEN, token);
        // The expiry is stored as a decimal string of milliseconds, which the asserts rebuild with
        // String.valueOf.
        accounts.setUserData(account, EXPIRES, String.valueOf(expires));
        return account;
    }
}
