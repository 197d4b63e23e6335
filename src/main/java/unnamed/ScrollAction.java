/*
 * Pending smooth-scroll request applied to a RecyclerView by performScroll. A pending target
 * position comes first and jumps straight to it. Otherwise a changed request starts a smooth
 * scroll through the view flinger with the stored offsets, duration and interpolator. Back-to-back
 * updates are counted so that a warning is logged when the request is reissued too often.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public int targetPosition;
    public Interpolator interpolator;
    public boolean changed;
    public int updateCount;

    public final void performScroll(RecyclerView recyclerView) {
        int position = this.targetPosition;
        if (position >= 0) {
            // Cleared before the jump so the position is used only once.
            this.targetPosition = -1;
            recyclerView.jumpToPositionForSmoothScroller(position);
            this.changed = false;
            return;
        }
        if (!this.changed) {
            // An unchanged request resets the counter, so only consecutive changes count toward
            // the warning.
            this.updateCount = 0;
            return;
        }
        Interpolator interpolator = this.interpolator;
        // An interpolator without a positive duration is reported through Failures.fail and no
        // scroll starts.
        if (interpolator != null && this.duration < 1) {
            Failures.fail("If you provide an interpolator, you must set a positive duration");
            return;
        }
        int duration = this.duration;
        if (duration >= 1) {
            recyclerView.mViewFlinger.smoothScrollBy(this.dx, this.dy, duration, interpolator);
            int count = this.updateCount + 1;
            this.updateCount = count;
            // Warns from the eleventh consecutive update onward.
            if (count > 10) {
                Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
            }
            this.changed = false;
            return;
        }
        // Reached when there is no interpolator and the duration is below 1.
        Failures.fail("Scroll duration must be a positive number");
    }
}
