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
 * name (chat 6060, registration 6061, social 443), with the tests' accounts and ten invite codes. A
 * system property marks it started, since each Robolectric sandbox loads this class anew.
 */
final class StandIns {
    /**
     * Codes are drawn by index; nextInvite begins at index 3, so it never hands out the first
     * three.
     */
    static final List<String> INVITES = List.of("nihaoya-invite-code-0001", "nihaoya-invite-code-0002",
            "nihaoya-invite-code-0003", "nihaoya-invite-code-0004", "nihaoya-invite-code-0005",
            "nihaoya-invite-code-0006", "nihaoya-invite-code-0007", "nihaoya-invite-code-0008",
            "nihaoya-invite-code-0009", "nihaoya-invite-code-0010");
    /** Codes 0004 on are handed out one a test, across the JVM's sandboxes, so none finds its code used. */
    private static final String NEXT = "standin.nextInvite";
    /**
     * Accounts of the social pages' tests, one group a job so that their friendships don't cross
     * (login:password:name, the password being the login + "-pass"); pal000..pal100 are carol's
     * 101 friends, one page of contacts more than the app asks for at a time.
     */
    static final List<String> SOCIAL = social();
    static StandInBackend backend;

    private StandIns() {}

    /** Waits (at most 10 min) while another test JVM on this machine holds the ports. */
    static void awaitFreePorts(int... ports) throws InterruptedException {
        // The update clause sleeps 500 ms after each pass that found a port busy; after ten
        // minutes the loop ends and the method returns without throwing, whether or not the ports
        // were freed.
        for (long end = System.currentTimeMillis() + 600_000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            try {
                // All ports must bind on the loopback address in one pass; a single busy port
                // fails the whole pass, which is then retried. Each socket is closed at once, so
                // the backlog of 1 never matters.
                for (int port : ports) new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close();
                return;
            } catch (IOException busy) {
                // Still held; try again.
            }
        }
    }

    /** An invite code that no other test has taken. */
    static synchronized String nextInvite() {
        // The counter lives in a system property so that every sandbox shares it; the first call
        // reads the default 3, returns code 0004 and stores 4. From index 10 on, INVITES.get
        // throws IndexOutOfBoundsException.
        int next = Integer.getInteger(NEXT, 3);
        System.setProperty(NEXT, String.valueOf(next + 1));
        return INVITES.get(next);
    }

    private static List<String> social() {
        List<String> out = new java.util.ArrayList<>();
        for (String a : new String[] {"carol:Carol", "dave:Dave", "erin:Erin", "frank:Frank", "grace:Grace",
                "heidi:Heidi", "ivan:Ivan", "judy:Judy", "kate:Kate", "leon:Leon", "mona:Mona", "nina:Nina",
                "oscar:Oscar", "pat:Pat", "quinn:Quinn", "ruth:Ruth", "sam:Sam", "tina:Tina", "uma:Uma", "pal000:张伟", "pal001:9号"}) {
            // Inserts the login's password after the first field: "carol:Carol" becomes
            // "carol:carol-pass:Carol", and "pal000:张伟" becomes "pal000:pal000-pass:张伟"; each
            // entry has exactly one colon.
            out.add(a.replace(":", ":" + a.substring(0, a.indexOf(':')) + "-pass:"));
        }
        // Adds pal002 to pal100, e.g. "pal007:pal007-pass:Pal 007" for i = 7; with the 21 listed
        // entries the list holds 120 accounts.
        for (int i = 2; i <= 100; i++) out.add(String.format("pal%03d:pal%03d-pass:Pal %03d", i, i, i));
        return out;
    }

    /**
     * Copies a then appends b, so neither argument, such as an immutable List.of, is changed.
     */
    private static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new java.util.ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    /**
     * Starts the backend if no sandbox did and points the app's settings at it (plain WebSocket);
     * gives the backend if this sandbox started it, else null.
     */
    static synchronized StandInBackend start(Context context) throws Exception {
        // The field covers repeat calls in this class copy, the property calls from other
        // sandboxes; the property is set before the ports are awaited, so later sandboxes skip the
        // start even while this one waits.
        if (backend == null && System.getProperty("standin.started") == null) {
            System.setProperty("standin.started", "true");
            awaitFreePorts(6060, 6061, 443);
            // Android's HttpURLConnection sends PATCH (the social service's edits); the JVM's knows
            // no PATCH and TRACE isn't used, so the JVM's list of methods takes PATCH in its place.
            java.lang.reflect.Field methods = java.net.HttpURLConnection.class.getDeclaredField("methods");
            methods.setAccessible(true);
            String[] known = (String[]) methods.get(null);
            // The array is HttpURLConnection's static list of accepted request methods, so the
            // swap holds for every connection in this JVM.
            known[java.util.Arrays.asList(known).indexOf("TRACE")] = "PATCH";
            // Accounts are login:password:name strings, the fixed ones first and then SOCIAL.
            backend = StandInBackend.start(6060, 6061, 443, concat(List.of("alice:secret12345:Alice", "bob:secret67890:Bob",
                    // One account for each test that changes it, and a pair for topics and messages.
                    "eve:secret-eve1:Eve", "fred:secret-fred1:Fred", "gwen:secret-gwen1:Gwen",
                    "cleo:secret-cleo1:Cleo", "drew:secret-drew1:Drew", "hugo:secret-hugo1:Hugo"), SOCIAL),
                    INVITES, new File("target/standin/social-keys.p12"));
        }
        // Written on every call, since each sandbox's app reads its own preferences; commit writes
        // before returning, so the app sees the host and the TLS flag at once.
        context.getSharedPreferences(Prefs.defaultFileName(context), 0).edit()
                .putString("pref_hostName", "127.0.0.1:6060").putBoolean("pref_useTLS", false).commit();
        return backend;
    }
}
