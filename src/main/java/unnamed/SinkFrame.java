package unnamed;

/** A frame dispatched to or read from a CallbackSink. */
public interface SinkFrame {}
