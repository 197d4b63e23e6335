package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.MotionTransition;

/**
 * Stand-in for ConstraintLayout's MotionLayout, whose animation engine is not rebuilt: a
 * transition's progress runs from its start state (0) to its end state (1), and animating to a
 * progress arrives there at once.
 */
public class MotionLayout extends ViewGroup {
    public boolean mInteractionEnabled = true;
    public Runnable mOnComplete;
    public int mCurrentState = -1;
    public final MotionScene scene = new MotionScene(this);
    private float progress;

    public MotionLayout(Context context) {
        super(context);
    }

    /**
     * Positions no children, and extends plain ViewGroup, whereas MotionLayout is a
     * ConstraintLayout that lays them out from its constraint sets.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getEndState() {
        return scene.mCurrentTransition == null ? -1 : scene.mCurrentTransition.endId;
    }

    public float getProgress() {
        return progress;
    }

    /** Progress 0 sits in the start state, 1 in the end state, anything between in neither. */
    public void setProgress(float progress) {
        this.progress = progress;
        MotionTransition transition = scene.mCurrentTransition;
        if (transition != null) {
            mCurrentState = progress <= 0f ? transition.startId : progress >= 1f ? transition.endId : -1;
        }
    }

    public void setTransition(MotionTransition transition) {
        scene.mCurrentTransition = transition;
        setProgress(0f);
    }

    /** Goes from the current state to the state with this id. */
    public void transitionToState(int id) {
        setTransition(new MotionTransition(scene, mCurrentState, id));
        animateTo(1f);
    }

    public void animateTo(float position) {
        setProgress(position);
        if (mOnComplete != null) {
            mOnComplete.run();
        }
    }
}
