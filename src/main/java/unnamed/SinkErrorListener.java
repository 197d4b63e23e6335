package unnamed;

/** Told of the sink errors the sink can't handle itself. */
public interface SinkErrorListener {
}
