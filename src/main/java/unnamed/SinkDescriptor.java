package unnamed;

/** A descriptor dispatched to a CallbackSink. */
public interface SinkDescriptor {}
