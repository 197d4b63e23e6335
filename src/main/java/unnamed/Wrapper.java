/*
 * An immutable pairing of Callbacks and a raw Consumer, set once at construction.
 */
package unnamed;

import java.util.function.Consumer;

/** Wraps the callbacks and the state consumer that posted tasks deliver to. */
public final class Wrapper {
    public final Callbacks callbacks;
    public final Consumer consumer;

    public Wrapper(Callbacks callbacks, Consumer consumer) {
        this.callbacks = callbacks;
        this.consumer = consumer;
    }
}
