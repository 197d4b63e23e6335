/*
 * Hooks for the start, end and cancellation of one animation run.
 */
package unnamed;

/** Told when an animation starts, ends or is cancelled. */
public interface AnimationCallbacks {
    void onStart();

    void onEnd();

    void onCancel();
}
