package unnamed;

/**
 * The schema of a protobuf-lite message, which the runtime reads; the code here only hands it on.
 */
public interface MessageInfo {
}
