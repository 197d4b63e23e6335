package androidx.constraintlayout.motion.widget;

import unnamed.MotionTransition;

/** Stand-in for MotionLayout's scene: the layout it drives and the transition in use. */
public class MotionScene {
    public final MotionLayout mMotionLayout;
    public MotionTransition mCurrentTransition;

    public MotionScene(MotionLayout layout) {
        this.mMotionLayout = layout;
    }
}
