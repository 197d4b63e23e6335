/*
 * Holds one value, fixed at construction, for a dispatcher to pass on.
 */
package unnamed;

/** A value a Dispatcher hands on (ActionTask kind 4). */
public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }
}
