package unnamed;

/** The executor a wrapped listener is called on. */
public interface CallbackExecutor {}
