/*
 * An immutable bundle of the five strings a token request needs, stored as given with no null or
 * format checks.
 */
package unnamed;

/**
 * A request for a messaging token: the app's key, app id and API key, the installation id and the
 * installation's auth token.
 */
public final class TokenRequest {
    public final String appKey;
    public final String appId;
    public final String apiKey;
    public final String installationId;
    public final String authToken;

    /**
     * All five parameters are Strings, so a swapped pair still compiles.
     */
    public TokenRequest(String appKey, String appId, String apiKey, String installationId, String authToken) {
        this.appKey = appKey;
        this.appId = appId;
        this.apiKey = apiKey;
        this.installationId = installationId;
        this.authToken = authToken;
    }
}
