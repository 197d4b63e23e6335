package co.torvivia.tindroid;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import standin.StandInBackend;

import unnamed.Prefs;

/**
 * The stand-in backend that app runs talk to, started once a JVM on the ports the app's settings
 * name (chat 6060, registration 6061, social 443), with two accounts and ten invite codes. A
 * system property marks it started, since each Robolectric sandbox loads this class anew.
 */
final class StandIns {
    static final List<String> INVITES = List.of("nihaoya-invite-code-0001", "nihaoya-invite-code-0002",
            "nihaoya-invite-code-0003", "nihaoya-invite-code-0004", "nihaoya-invite-code-0005",
            "nihaoya-invite-code-0006", "nihaoya-invite-code-0007", "nihaoya-invite-code-0008",
            "nihaoya-invite-code-0009", "nihaoya-invite-code-0010");
    /** Codes 0004 on are handed out one a test, across the JVM's sandboxes, so none finds its code used. */
    private static final String NEXT = "standin.nextInvite";
    static StandInBackend backend;

    private StandIns() {}

    /** Waits (at most 10 min) while another test JVM on this machine holds the ports. */
    static void awaitFreePorts(int... ports) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 600_000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            try {
                for (int port : ports) new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close();
                return;
            } catch (IOException busy) {
                // Still held; try again.
            }
        }
    }

    /** An invite code that no other test has taken. */
    static synchronized String nextInvite() {
        int next = Integer.getInteger(NEXT, 3);
        System.setProperty(NEXT, String.valueOf(next + 1));
        return INVITES.get(next);
    }

    /**
     * Starts the backend if no sandbox did and points the app's settings at it (plain WebSocket);
     * gives the backend if this sandbox started it, else null.
     */
    static synchronized StandInBackend start(Context context) throws Exception {
        if (backend == null && System.getProperty("standin.started") == null) {
            System.setProperty("standin.started", "true");
            awaitFreePorts(6060, 6061, 443);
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
