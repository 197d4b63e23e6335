/*
 * Base for cycle effects that decide, from position, time and cache, whether a view skips a frame.
 */
package unnamed;

import android.view.View;

/** A MotionLayout time cycle: whether a frame of the cycle is skipped for a view. */
public abstract class TimeCycle {
    /** Set while the cycle is to keep running. */
    public boolean continueCycle;

    public abstract boolean shouldSkip(float position, long time, CycleCache cache, View view);
}
