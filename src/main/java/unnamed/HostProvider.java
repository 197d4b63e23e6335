package unnamed;

/**
 * Provides the session host that a source's sessions live in.
 */
public interface HostProvider {
    SessionHost getSessionHost();
}
