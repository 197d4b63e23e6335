/*
 * A pair of callbacks that receive the animated view at start and at end.
 */
package unnamed;

import android.view.View;

/** Hears a view animation start and end. */
public interface ViewAnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);
}
