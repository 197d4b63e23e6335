package unnamed;

/** An animation that steps on each frame. */
public interface AnimationFrameCallback {
    /** Steps to the frame time; true when the animation has ended. */
    boolean doAnimationFrame(long frameTime);
}
