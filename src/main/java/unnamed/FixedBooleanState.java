/*
 * An ObservableState fixed at construction; getValue always returns the same boolean, boxed as an
 * Object.
 */
package unnamed;

/** A state that never changes. */
public final class FixedBooleanState implements ObservableState {
    public final boolean value;

    public FixedBooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
