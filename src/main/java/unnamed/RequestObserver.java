/*
 * A single callback, so a lambda can observe requests; each call gets the request and the flag.
 */
package unnamed;

/** Told of a context request; granted says whether it was already served. */
public interface RequestObserver {
    void onRequest(Request request, boolean granted);
}
