/*
 * Click listener read from MotionScene XML that starts, reverses or jumps a MotionLayout
 * transition. The constructor reads a target view id and bit flags for the mode; applyOnClick then
 * attaches the listener to that view when the layout state fits, and removeOnClick detaches it. On
 * a click, bit 1 animates to the end, bit 16 animates to the start, bit 256 jumps to the end and
 * bit 4096 jumps to the start. When both directions are set, the layout's position picks one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.MotionScene;

public final class MotionClickListener implements View.OnClickListener {
    public int mode;
    public final MotionTransition transition;

    public MotionClickListener(Context context, MotionTransition transition, XmlResourceParser parser) {
        this.targetId = -1;
        // The default of 17 sets both bit 1 and bit 16, so a click toggles between the start and
        // end states by animation.
        this.mode = 17;
        this.transition = transition;
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.onClick);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // Styleable index 1 holds the target view id and index 0 holds the mode flags. Other
            // indices are ignored.
            if (index == 1) {
                this.targetId = typedArray.getResourceId(index, this.targetId);
            } else if (index == 0) {
                this.mode = typedArray.getInt(index, this.mode);
            }
        }
        // The TypedArray is recycled once its values are copied out and is not used afterwards.
        typedArray.recycle();
    }

    /**
     * -1 means no target view: applyOnClick attaches to the layout itself and removeOnClick does
     * nothing.
     */
    public int targetId = -1;


    /**
     * Attaches this listener when state matches the transition's start (bits 1 and 256) or end
     * (bits 16 and 4096). A transition with no start id always attaches.
     */
    public final void applyOnClick(MotionLayout layout, int state, MotionTransition candidate) {
        int resourceId = targetId;
        View view = resourceId == -1 ? layout : layout.findViewById(resourceId);
        if (view == null) {
            Log.e("MotionScene", "OnClick could not find id " + resourceId);
            return;
        }
        int startId = candidate.startId;
        int endId = candidate.endId;
        if (startId == -1) {
            view.setOnClickListener(this);
            return;
        }
        int flags = this.mode;
        if (((flags & 1) != 0 && state == startId) | ((flags & 1) != 0 && state == startId)) {
            view.setOnClickListener(this);
        } else if (((flags & 256) != 0 && state == startId) | ((flags & 16) != 0 && state == endId) | ((flags & 4096) != 0 && state == endId)) {
            view.setOnClickListener(this);
        }
    }

    public final void removeOnClick(MotionLayout layout) {
        int resourceId = targetId;
        if (resourceId == -1) {
            return;
        }
        View view = layout.findViewById(resourceId);
        if (view != null) {
            view.setOnClickListener(null);
            return;
        }
        Log.e("MotionScene", " (*)  could not find id " + resourceId);
    }

    @Override
    public final void onClick(View view) {
        MotionTransition transition = this.transition;
        MotionScene scene = transition.scene;
        MotionLayout motionLayout = scene.mMotionLayout;
        if (!motionLayout.mInteractionEnabled) {
            return;
        }
        int start = transition.startId;
        int flags = this.mode;
        int end = transition.endId;
        // With no start id the transition runs from wherever the layout is. If the state is
        // unknown it jumps via transitionToState; otherwise it animates a copy of the transition
        // that starts at the current state.
        if (start == -1) {
            int currentState = motionLayout.getCurrentState();
            if (currentState == -1) {
                motionLayout.transitionToState(end);
                return;
            }
            MotionTransition fromCurrent = new MotionTransition(scene, transition);
            fromCurrent.startId = currentState;
            fromCurrent.endId = end;
            motionLayout.setTransition(fromCurrent);
            motionLayout.animateTo(1.0f);
            motionLayout.mOnComplete = null;
            return;
        }
        MotionTransition current = scene.mCurrentTransition;
        // Mode 17 makes both of these true, and the toggle below then clears one of them.
        boolean forward = (flags & 1) != 0 || (flags & 256) != 0;
        boolean backward = (flags & 16) != 0 || (flags & 4096) != 0;
        if (forward && backward) {
            if (current != transition) {
                motionLayout.setTransition(transition);
            }
            // Toggle: go back if already at (or past half of) the end, else go forward
            if (motionLayout.getCurrentState() != motionLayout.getEndState() && !(motionLayout.getProgress() > 0.5f)) {
                backward = false;
            } else {
                forward = false;
            }
        }
        // For a transition other than the current one, the click acts only if the layout is at
        // that transition's start or end. Example: start 5, end 7 and state 9 returns early.
        if (transition != current) {
            int endId = transition.endId;
            int startId = transition.startId;
            int state = motionLayout.mCurrentState;
            if (startId == -1 ? state == endId : state != startId && state != endId) {
                return;
            }
        }
        // Animated moves are checked before jumps, and forward is checked before backward.
        if (forward && (flags & 1) != 0) {
            motionLayout.setTransition(transition);
            motionLayout.animateTo(1.0f);
            motionLayout.mOnComplete = null;
            return;
        }
        if (backward && (flags & 16) != 0) {
            motionLayout.setTransition(transition);
            motionLayout.animateTo(0.0f);
            return;
        }
        if (forward && (flags & 256) != 0) {
            motionLayout.setTransition(transition);
            motionLayout.setProgress(1.0f);
        } else {
            // If no remaining direction has a matching bit, the click does nothing.
            if (!backward || (flags & 4096) == 0) {
                return;
            }
            motionLayout.setTransition(transition);
            motionLayout.setProgress(0.0f);
        }
    }
}
