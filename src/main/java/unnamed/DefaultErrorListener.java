package unnamed;

/** The error listener a sink starts with, until the renderer sets its own. */
public final class DefaultErrorListener implements SinkErrorListener {
}
