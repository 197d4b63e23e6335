package unnamed;

/** The key a caller knows one camera stream by. */
public interface StreamKey {
}
