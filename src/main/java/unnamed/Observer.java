/*
 * A single callback, update, that runs when the observed thing changes.
 */
package unnamed;

/** Told, by a posted task, that what it observes has changed. */
public interface Observer {
    void update();
}
