/*
 * Stateless value for the range 0.0 to 0.0: every instance equals every other and all share one
 * fixed hash.
 */
package unnamed;

public final class ZeroRange {
    public final boolean equals(Object obj) {
        return obj instanceof ZeroRange;
    }

    public final int hashCode() {
        int floatToIntBits = Float.floatToIntBits(0.0f);
        return Float.floatToIntBits(0.0f) + (floatToIntBits * 31);
    }

    public final String toString() {
        return "0.0..0.0";
    }
}
