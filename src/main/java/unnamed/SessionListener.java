package unnamed;

/** Told how a session ended when it fails. */
public interface SessionListener {
    void report(Failure failure);
}
