/*
 * Turns a signed distance into its sign, so that -42 gives -1, 0 gives 0 and 7 gives 1.
 */
package unnamed;

/** Reduces a signed distance to its direction. */
public final class DirectionUtils {
    /** -1, 0 or 1. */
    public static int normalize(int distance) {
        return Integer.signum(distance);
    }
}
