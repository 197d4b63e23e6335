package unnamed;

import android.view.View;

/** Dispatches insets-animation events through a view tree. */
public final class InsetsAnimationCallbacks {
    /** Tells the view's insets-animation callback, and its children's, that the animation ended. */
    public static void dispatchOnEnd(View view, InsetsAnimation animation) {
        view.dispatchWindowInsetsAnimationEnd(animation.impl);
    }
}
