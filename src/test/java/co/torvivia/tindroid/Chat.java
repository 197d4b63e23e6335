package co.torvivia.tindroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import chat.nihaoya.app.R;

import co.torvivia.tinodesdk.ServerResponseException;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.model.AuthScheme;

import co.torvivia.tindroid.media.VxCard;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.FragmentTransaction;
import unnamed.HostActivity;

/** Steps the handler tests share: the app's session signed in, a second client, waiting on background work. */
final class Chat {
    private Chat() {}

    /** Signs the app's own client in as LoginFragment's chain does (connect, then basic login). */
    static Torvivia signIn(String login, String password) throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getSharedPreferences(unnamed.Prefs.defaultFileName(RuntimeEnvironment.getApplication()), 0)
                .edit().putString("pref_lastLogin", login).commit();
        Torvivia client = AppConfig.getTorvivia();
        client.connect("127.0.0.1:6060", false, false).b();
        client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b();
        return client;
    }

    /** Another device's client, signed in as login. */
    static Torvivia other(String login, String password) throws Exception {
        Torvivia client = new Torvivia((c, name) -> new Topic(c, name), VxCard.class);
        client.connect("127.0.0.1:6060", false, false).b();
        client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b();
        return client;
    }

    /** The code the server answers a fresh client's login with: 200 signed in, 300 credentials to confirm, else the refusal's. */
    static int loginCode(String login, String password) {
        try {
            Torvivia client = new Torvivia((c, name) -> new Topic(c, name), VxCard.class);
            client.connect("127.0.0.1:6060", false, false).b();
            return client.A("basic", AuthScheme.encodeBasicToken(login, password), null).b().ctrl.code;
        } catch (ServerResponseException e) {
            return e.getCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Shows fragment in the activity's content area, as its screen would be shown there. */
    static <T extends BaseFragment> T show(HostActivity activity, T fragment) {
        new FragmentTransaction(activity.getSupportFragmentManager()).replace(R.id.contentFragment, fragment, "host").commit();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Idles the main looper until done holds, for at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
