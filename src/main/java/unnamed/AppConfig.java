package unnamed;

import co.torvivia.tinodesdk.Torvivia;

/**
 * Holds the app's one chat session: the client that TindroidApp creates, which also carries the
 * signed-in account (uid A, token B).
 */
public final class AppConfig {
    private static volatile Torvivia torvivia;

    public static Torvivia getTorvivia() {
        return torvivia;
    }

    public static void setTorvivia(Torvivia client) {
        torvivia = client;
    }

    /** Signed in: the client holds an account and the token it was issued. */
    public static boolean isSignedIn() {
        Torvivia client = torvivia;
        return client != null && client.A != null && client.B != null;
    }
}
