package co.torvivia.tindroid;

import android.content.Context;

import java.io.File;
import java.util.List;

import standin.StandInBackend;

import unnamed.Prefs;

/**
 * The stand-in backend that app runs talk to, started once a JVM on the ports the app's settings
 * name (chat 6060, registration 6061, social 443), with two accounts and three invite codes. A
 * system property marks it started, since each Robolectric sandbox loads this class anew.
 */
final class StandIns {
    static final List<String> INVITES = List.of("nihaoya-invite-code-0001", "nihaoya-invite-code-0002",
            "nihaoya-invite-code-0003");
    static StandInBackend backend;

    private StandIns() {}

    /**
     * Starts the backend if no sandbox did and points the app's settings at it (plain WebSocket);
     * gives the backend if this sandbox started it, else null.
     */
    static synchronized StandInBackend start(Context context) throws Exception {
        if (backend == null && System.getProperty("standin.started") == null) {
            System.setProperty("standin.started", "true");
            backend = StandInBackend.start(6060, 6061, 443, List.of("alice:secret12345:Alice", "bob:secret67890:Bob",
                    // issue 12: one account a job that changes it, and a pair for topics and messages.
                    "erin:secret-erin1:Erin", "frank:secret-frank1:Frank", "gina:secret-gina1:Gina",
                    "carol:secret-carol1:Carol", "dave:secret-dave1:Dave", "hank:secret-hank1:Hank"),
                    INVITES, new File("target/standin/social-keys.p12"));
        }
        context.getSharedPreferences(Prefs.defaultFileName(context), 0).edit()
                .putString("pref_hostName", "127.0.0.1:6060").putBoolean("pref_useTLS", false).commit();
        return backend;
    }
}
