package unnamed;

import java.util.function.Consumer;

/** Wraps the callbacks (d) and the state consumer that posted tasks deliver to. */
public final class Wrapper {
    public final Callbacks d;
    public final Consumer consumer;

    public Wrapper(Callbacks d, Consumer consumer) {
        this.d = d;
        this.consumer = consumer;
    }
}
