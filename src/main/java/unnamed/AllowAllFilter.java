/*
 * Subclass of TimeCycle whose shouldSkip ignores all its arguments and returns the inherited
 * continueCycle field.
 */
package unnamed;

import android.view.View;

public final class AllowAllFilter extends TimeCycle {
    @Override
    public final boolean shouldSkip(float f, long time, CycleCache cache, View view) {
        return continueCycle;
    }
}
