package unnamed;

/** A listener that ListenerWrapper pairs with its executor. */
public interface WrappedListener {}
