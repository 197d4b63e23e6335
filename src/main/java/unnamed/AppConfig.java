/*
 * Keeps process-wide volatile references to the chat client and to a running sign-in, which any
 * thread can read and set without locks.
 */
package unnamed;

import co.torvivia.tinodesdk.Torvivia;

/**
 * Holds the app's one chat session: the client that TindroidApp creates, which also carries the
 * signed-in account (uid A, token B).
 */
public final class AppConfig {
    private static volatile Torvivia torvivia;
    /** A sign-in that is still running; link dialogs wait until it is over. */
    private static volatile Object pendingLogin;

    public static Torvivia getTorvivia() {
        return torvivia;
    }

    public static void setTorvivia(Torvivia client) {
        // Replaced with no check: null clears the client, and isSignedIn is then false.
        torvivia = client;
    }

    public static Object pendingTask() {
        return pendingLogin;
    }

    /** Records the running sign-in; null when it is over. */
    public static void notifyLogin(Object login) {
        pendingLogin = login;
    }

    /** Signed in: the client holds an account and the token it was issued. */
    public static boolean isSignedIn() {
        // The field is read once into a local, so all three checks see the same client even if
        // another thread replaces it meanwhile.
        Torvivia client = torvivia;
        return client != null && client.A != null && client.B != null;
    }
}
