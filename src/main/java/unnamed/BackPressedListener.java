/*
 * A single-method callback that a back gesture is delivered to.
 */
package unnamed;

/** Handles a back gesture. */
public interface BackPressedListener {
    void handleBackInvoked();
}
