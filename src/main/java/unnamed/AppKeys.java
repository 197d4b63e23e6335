/*
 * Builds a key from an app's name and its app id.
 */
package unnamed;

/**
 * Keys that tell Firebase apps apart.
 */
public final class AppKeys {
    private AppKeys() {
    }

    /** The app's name and app id: two apps of one name but other projects get other keys. */
    public static String keyOf(AppHandle app) {
        app.checkNotDeleted();
        // The parts are joined with a plus sign: name main and app id X, for example, give main+X.
        // The app must not be deleted.
        return app.name + "+" + app.options.appId;
    }
}
