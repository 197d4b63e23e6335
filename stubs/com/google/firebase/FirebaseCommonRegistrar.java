// Stand-in for Firebase common's registrar (firebase-common is not on the class path): only the
// helper the app's version components call.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The name made safe for a user-agent entry: blanks and slashes become underscores. */
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
