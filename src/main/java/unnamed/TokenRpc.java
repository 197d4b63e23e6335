/*
 * Holds the three collaborators a token fetch uses: the app handle, the installations service that
 * supplies the id and auth token, and the client that calls the messaging API.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * Gets messaging tokens for an app: the installation's id and auth token from the installations
 * service, then the token from the messaging API.
 */
public final class TokenRpc {
    public final AppHandle app;
    public final FirebaseInstallations installations;
    public final MessagingClient apiClient;

    public TokenRpc(AppHandle app, FirebaseInstallations installations, MessagingClient apiClient) {
        this.app = app;
        this.installations = installations;
        this.apiClient = apiClient;
    }
}
