/*
 * Gives the result of one unit of work back to whoever runs it.
 */
package unnamed;

/**
 * A piece of event-store work run as one critical section; execute returns its result.
 */
public interface Disposable {
    Object execute();
}
