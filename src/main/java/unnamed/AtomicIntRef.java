/*
 * An AtomicInteger subclass that is created with a starting value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** An int that threads share and change atomically. */
public final class AtomicIntRef extends AtomicInteger {
    public AtomicIntRef(int value) {
        super(value);
    }
}
