/*
 * A single no-argument callback that callers invoke after each state change.
 */
package unnamed;

/** Told when a model's state has changed, so its screen draws it again. */
public interface ChangeListener {
    void run();
}
