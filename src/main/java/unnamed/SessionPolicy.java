package unnamed;

/**
 * How a session source behaves; SessionPolicies holds the default one.
 */
public class SessionPolicy {
}
