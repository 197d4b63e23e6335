/*
 * Schedules settling steps for a side sheet on the sheet view's animation frames.
 * continueSettlingToState records the latest target, then posts task only while posted is false.
 * Calls made before the posted step runs therefore change only targetState.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Moves a side sheet on, frame by frame, until it settles in its target state. */
public final class SettleRunnable {
    public final SideSheetBehavior behavior;
    public final Runnable task = new DispatchRunnable(this, 12);
    public int targetState;
    public boolean posted;

    public SettleRunnable(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    /** Posts the next step for the next frame, unless one is already posted. */
    public void continueSettlingToState(int state) {
        View sheet = behavior.p == null ? null : (View) behavior.p.get();
        // When behavior.p is null or yields no view, it returns before recording the target.
        if (sheet == null) return;
        targetState = state;
        if (!posted) {
            sheet.postOnAnimation(task);
            posted = true;
        }
    }
}
