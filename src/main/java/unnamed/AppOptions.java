/*
 * Holds the API key and app id an app's services run with, both set once at construction.
 */
package unnamed;

/**
 * The settings an app's Firebase services run with: its API key and app id.
 */
public final class AppOptions {
    public final String apiKey;
    public final String appId;

    public AppOptions(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }
}
