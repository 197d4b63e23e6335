/*
 * Always throws IllegalStateException; meant for the default arm of a switch.
 */
package unnamed;

/** Failure for a switch that met a value it has no case for. */
public final class Branches {
    private Branches() {}

    public static void unexpected() {
        throw new IllegalStateException("unexpected branch");
    }
}
