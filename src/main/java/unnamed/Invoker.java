package unnamed;

/**
 * Calls one listener with an event.
 */
public interface Invoker {
    void invoke(Object listener);
}
