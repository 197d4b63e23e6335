/*
 * Unboxes values for an IntStream.
 */
package unnamed;

import java.util.function.ToIntFunction;

/** Turns a boxed value into an int for an IntStream. Kind 4: an Integer. */
public final class ToIntConverter implements ToIntFunction<Object> {
    public final int kind;

    public ToIntConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object value) {
        switch (kind) {
            default:
                // Every kind takes this branch; a non-Integer throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                return (Integer) value;
        }
    }
}
