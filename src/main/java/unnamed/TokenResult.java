/*
 * An immutable holder for one auth token string, kept exactly as given.
 */
package unnamed;

/**
 * An installation's auth token, as the installations service hands it out.
 */
public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
