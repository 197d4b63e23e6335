/*
 * Wraps packed layout constraints as a single long.
 */
package unnamed;

/** Packed layout constraints. */
public final class ConstraintsValue {
    public final long value;

    public ConstraintsValue(long value) {
        this.value = value;
    }
}
