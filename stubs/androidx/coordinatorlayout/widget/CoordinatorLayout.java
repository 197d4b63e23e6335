// Stand-in for androidx's CoordinatorLayout (its AAR needs its own resources): a FrameLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

/**
 * Runs no Behaviors, unlike androidx's CoordinatorLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    /** The last insets applied. */
    public WindowInsetsCompat u;
    /** Whether the status bar background is drawn (there is a top inset). */
    public boolean v;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
