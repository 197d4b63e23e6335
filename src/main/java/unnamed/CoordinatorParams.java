/*
 * FrameLayout params for a CoordinatorLayout child, plus the behavior object that reacts for it.
 */
package unnamed;

import android.widget.FrameLayout;

/** The layout params of a CoordinatorLayout child: the behavior that reacts for it. */
public final class CoordinatorParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }
}
