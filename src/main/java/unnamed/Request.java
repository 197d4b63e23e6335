/*
 * Carries only the requested context's name, fixed at construction, to a Registry's observers.
 */
package unnamed;

/** A request for a context, as the observers of a Registry see it. */
public final class Request {
    public final String name;

    public Request(String name) {
        this.name = name;
    }
}
