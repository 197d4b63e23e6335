/*
 * A single no-argument call, made later from a posted task on whichever thread runs it.
 */
package unnamed;

/** Refreshed when a posted task runs. */
public interface RefreshTarget {
    void refresh();
}
