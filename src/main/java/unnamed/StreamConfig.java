package unnamed;

/** The configuration of one output stream of a camera graph. */
public interface StreamConfig {
}
