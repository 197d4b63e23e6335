/*
 * Orders two Comparable values naturally, putting null before any non-null value.
 */
package unnamed;

/**
 * Compares two values in their natural order, null before any value.
 */
public final class CompareUtil {
    private CompareUtil() {
    }

    public static int compare(Comparable a, Comparable b) {
        // The identity test also treats two nulls as equal, before either null test runs.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
