package unnamed;

/** An event dispatched to a CallbackSink. */
public interface SinkEvent {}
