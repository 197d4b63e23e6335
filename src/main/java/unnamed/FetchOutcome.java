package unnamed;

/** Base of the results of an image fetch. */
public abstract class FetchOutcome {}
