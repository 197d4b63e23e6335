/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package unnamed;

/** Brought up to date when a posted task runs. */
public interface UpdateTarget {
    void update();
}
