/*
 * A one-method callback that passes a single value onward.
 */
package unnamed;

/**
 * Takes one value, such as a listener to tell of an event.
 */
public interface Acceptor {
    void accept(Object value);
}
