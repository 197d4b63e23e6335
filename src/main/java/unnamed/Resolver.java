/*
 * A single callback, so a lambda can attach the completer; it may throw any checked Exception.
 */
package unnamed;

/**
 * Attaches the completer of a future to the work that will complete it; returns a tag for debugging.
 */
public interface Resolver {
    Object onSurfaceRequest(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) throws Exception;
}
