/*
 * Copies ranges between long arrays.
 */
package unnamed;

/** Copies between primitive arrays. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Copies source[from, to) to destination from offset on; the ranges may overlap. */
    public static void copyInto(long[] source, long[] destination, int offset, int from, int to) {
        // Copies to minus from elements; from 2 to 5, for example, copies three.
        System.arraycopy(source, from, destination, offset, to - from);
    }
}
