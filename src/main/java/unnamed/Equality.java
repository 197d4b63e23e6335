/*
 * Two nulls are equal and null against non-null is not; otherwise a.equals(b) decides.
 */
package unnamed;

import java.util.Objects;

/** Null-safe equality, as Kotlin's == compiles to. */
public final class Equality {
    private Equality() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
