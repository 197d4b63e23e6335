/*
 * Holds an animated view's state number and an optional action to run after the animation.
 */
package unnamed;

/** An animated view's state: 1 and 2 are its resting states, 3 is animating. */
public final class AnimationHost {
    public int animationState;
    /** Whether afterAnimationAction is to be posted when the animation ends. */
    public boolean postAfterAnimation;
    public Runnable afterAnimationAction;

    /**
     * There is no check: any int is stored.
     */
    public void setAnimationState(int state) {
        animationState = state;
    }
}
