/*
 * One shared default SessionPolicy; the private constructor blocks instantiation.
 */
package unnamed;

/**
 * The shared session policies.
 */
public final class SessionPolicies {
    public static final SessionPolicy DEFAULT = new SessionPolicy();

    private SessionPolicies() {
    }
}
