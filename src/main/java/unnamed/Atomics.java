/*
 * Factory for AtomicIntRef counters with a starting value.
 */
package unnamed;

/** Makes the atomic holders that shared state uses. */
public final class Atomics {
    private Atomics() {
    }

    public static AtomicIntRef newIntRef(int value) {
        return new AtomicIntRef(value);
    }
}
