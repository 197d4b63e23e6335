package unnamed;

/** Base of the sources that wrap another; like SourceWrapper it is a SourceProvider. */
public abstract class WrappedSource implements SourceProvider {}
