package unnamed;

/** Base of immutable value holders. */
public abstract class ValueHolder {}
